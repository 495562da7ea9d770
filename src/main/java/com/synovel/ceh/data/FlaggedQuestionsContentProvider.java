/*
 * Records which questions the user has flagged, through static calls that each open the shared
 * DatabaseHandler, so the first such call can be the one that creates every table.
 */
package com.synovel.ceh.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the FlaggedQuestions table schema: one row for each question the user has flagged.
 */
public class FlaggedQuestionsContentProvider {
	public static final String TABLE_NAME = "FlaggedQuestions";
	
	public static final String _ID = "_id";
	public static final String QUESTION_ID = "QuestionId";
	
	public static String createTable() {
		// UNIQUE on QuestionId keeps at most one row per question, which is what lets flagQuestion
		// ignore the conflict on a repeat.
		return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
			_ID + " INTEGER PRIMARY KEY, " +
			QUESTION_ID + " INTEGER NOT NULL UNIQUE" +
			")";
	}
	
	/**
	 * Flagging a flagged question again changes nothing.
	 */
	public static void flagQuestion(Context context, int QuestionId) {
		ContentValues values = new ContentValues();
		values.put(QUESTION_ID, QuestionId);
		DatabaseHandler.getInstance(context).getWritableDatabase()
				.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}
	
	/**
	 * Unflagging a question that has no row deletes nothing and does not fail.
	 */
	public static void unflagQuestion(Context context, int QuestionId) {
		DatabaseHandler.getInstance(context).getWritableDatabase()
				.delete(TABLE_NAME, QUESTION_ID + " = ?", new String[] { Integer.toString(QuestionId) });
	}
	
	public static boolean isQuestionFlagged(Context context, int QuestionId) {
		SQLiteDatabase db = DatabaseHandler.getInstance(context).getReadableDatabase();
		// Because QuestionId is unique, the count here is only ever 0 or 1.
		return DatabaseUtils.queryNumEntries(db, TABLE_NAME, QUESTION_ID + " = ?",
				new String[] { Integer.toString(QuestionId) }) > 0;
	}
}
