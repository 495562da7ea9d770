/*
 * Creates the table that records each answer given during an exam instance, and writes rows to it
 * through the shared DatabaseHandler.
 */
package com.synovel.ceh.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class UserAnswersContentProvider {
	
	private DatabaseHandler dbHelper;
	public static final String TABLE_NAME = "UserAnswers";
	
	public static final String _ID = "_id";
	public static final String EXAM_INSTANCE_ID = "ExamInstanceId";
	public static final String QUESTION_ID = "QuestionId";
	public static final String ANSWER_INDEX = "AnswerIndex";
	public static final String ANSWER_TIME = "AnswerTime";
	
	/**
	 * AnswerTime holds milliseconds since the epoch, as InsertAnswer writes it. Every column
	 * except _id is NOT NULL.
	 */
	public static String createTable() {
		return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME  + "(" +
			_ID + " INTEGER PRIMARY KEY, " + 
			EXAM_INSTANCE_ID + " INTEGER NOT NULL, " +
			QUESTION_ID + " INTEGER NOT NULL, " +
			ANSWER_INDEX + " INTEGER NOT NULL, " +
			ANSWER_TIME + " INTEGER NOT NULL" +
			")";
	}

	public static int QuestionsInModuleCompleted(Context context, int ModuleId) {
		DatabaseHandler dbHelper = DatabaseHandler.getInstance(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String SELECT_ANSWERS = "SELECT * FROM " + UserAnswersContentProvider.TABLE_NAME;
		Cursor cursor = db.rawQuery(SELECT_ANSWERS, null);
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				
			}
		}
		
		if (cursor != null) {
			cursor.close();
		}
		
		return 0;
	}
	
	/**
	 * Each call adds a new row with a fresh _id. Answering the same question twice in one exam
	 * instance therefore leaves two rows, which differ in AnswerTime.
	 */
	public static void InsertAnswer(Context context, int ExamInstanceId, int QuestionId, int AnswerIndex) {
		DatabaseHandler dbHelper = DatabaseHandler.getInstance(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		ContentValues values = new ContentValues();
		values.put(EXAM_INSTANCE_ID, ExamInstanceId);
		values.put(QUESTION_ID, QuestionId);
		values.put(ANSWER_INDEX, AnswerIndex);
		values.put(ANSWER_TIME, System.currentTimeMillis());
		
		db.insert(TABLE_NAME, null, values);
	}
}
