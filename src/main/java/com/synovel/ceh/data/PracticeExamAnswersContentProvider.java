package com.synovel.ceh.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.synovel.ceh.models.QuestionResponse;

import java.util.ArrayList;

/**
 * Holds the PracticeExamAnswers table schema and stores each answer given in a run of questions.
 */
public class PracticeExamAnswersContentProvider {
	public static final String TABLE_NAME = "PracticeExamAnswers";
	
	public static final String _ID = "_id";
	public static final String EXAM_INSTANCE_ID = "ExamInstanceId";
	public static final String QUESTION_ID = "QuestionId";
	public static final String ANSWER_INDEX = "AnswerIndex";
	public static final String CORRECT = "Correct";
	
	/**
	 * Correct holds 1 for a correct answer and 0 otherwise.
	 */
	public static String createTable() {
		return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
			_ID + " INTEGER PRIMARY KEY, " +
			EXAM_INSTANCE_ID + " INTEGER NOT NULL, " +
			QUESTION_ID + " INTEGER NOT NULL, " +
			ANSWER_INDEX + " INTEGER NOT NULL, " +
			CORRECT + " INTEGER NOT NULL" +
			")";
	}
	
	/**
	 * Adds one answer. Id is -1 from every caller, and SQLite assigns the row id.
	 */
	public static void Insert(Context context, int Id, int ExamInstanceId, int QuestionId, int AnswerIndex, int Correct) {
		SQLiteDatabase db = DatabaseHandler.getInstance(context).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(EXAM_INSTANCE_ID, ExamInstanceId);
		values.put(QUESTION_ID, QuestionId);
		values.put(ANSWER_INDEX, AnswerIndex);
		values.put(CORRECT, Correct);
		db.insert(TABLE_NAME, null, values);
	}
	
	/**
	 * The answers of one exam instance, in the order they were given.
	 */
	public static ArrayList<QuestionResponse> getAnswersForExamInstance(Context context, int ExamInstanceId) {
		ArrayList<QuestionResponse> responses = new ArrayList<QuestionResponse>();
		SQLiteDatabase db = DatabaseHandler.getInstance(context).getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT " + QUESTION_ID + ", " + ANSWER_INDEX + " FROM " + TABLE_NAME +
				" WHERE " + EXAM_INSTANCE_ID + " = ? ORDER BY " + _ID, new String[] { Integer.toString(ExamInstanceId) });
		try {
			while (cursor.moveToNext()) {
				responses.add(new QuestionResponse(context, cursor.getInt(0), cursor.getInt(1)));
			}
		} finally {
			cursor.close();
		}
		return responses;
	}
}
