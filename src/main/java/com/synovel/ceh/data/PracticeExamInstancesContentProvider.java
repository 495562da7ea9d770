package com.synovel.ceh.data;

import android.content.ContentValues;
import android.content.Context;

/**
 * Holds the PracticeExamInstances table schema. Each run of questions gets one row, and its _id
 * marks that run's answers.
 */
public class PracticeExamInstancesContentProvider {
	public static final String TABLE_NAME = "PracticeExamInstances";
	
	public static final String _ID = "_id";
	public static final String EXAM_ID = "ExamId";
	
	/**
	 * ExamId is 0 for a module's practice run, which belongs to no exam.
	 */
	public static String createTable() {
		return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
			_ID + " INTEGER PRIMARY KEY, " +
			EXAM_ID + " INTEGER NOT NULL" +
			")";
	}
	
	/**
	 * Starts a new instance of the exam and returns its id.
	 */
	public static int Insert(Context context, int ExamId) {
		ContentValues values = new ContentValues();
		values.put(EXAM_ID, ExamId);
		return (int) DatabaseHandler.getInstance(context).getWritableDatabase().insert(TABLE_NAME, null, values);
	}
}
