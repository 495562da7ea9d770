/*
 * Builds the practice-question table and fills it from JSON files bundled as raw resources.
 * createTable returns the CREATE statement for the database setup to run. SyncData then opens each
 * module's raw file in a fixed order and hands the stream to LoadDataFromInputStream, which parses
 * it and inserts one row per JSON object. All rows go to the database passed in, or to the shared
 * DatabaseHandler's writable database when that argument is null.
 */
package com.synovel.ceh.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.synovel.ceh.R;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;

public class PracticeQuestionsContentProvider {
	private static final String AUTHORITY = "com.example.ceh.data.PracticeQuestions";
	
	private DatabaseHandler dbHelper;
	public static final String TABLE_NAME = "PracticeQuestions";
	
	public static final String _ID = "_id";
	public static final String MODULE_ID = "ModuleId";
	public static final String QUESTION = "Question";
	public static final String ANSWER1 = "Answer1";
	public static final String ANSWER2 = "Answer2";
	public static final String ANSWER3 = "Answer3";
	public static final String ANSWER4 = "Answer4";
	public static final String ANSWER_EXPLAIN = "AnswerExplain";
	
	/**
	 * _id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out, as every
	 * insert in this class does. ModuleId, Question and Answer1 are NOT NULL, and insert rejects a
	 * row that lacks any of them.
	 */
	public static String createTable() {
		return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME  + "(" +
			_ID + " INTEGER PRIMARY KEY, " + 
			MODULE_ID + " INTEGER NOT NULL, " +
			QUESTION + " TEXT NOT NULL, " +
			ANSWER1 + " TEXT NOT NULL, " +
			ANSWER2 + " TEXT, " +
			ANSWER3 + " TEXT, " +
			ANSWER4 + " TEXT, " +
			ANSWER_EXPLAIN + " TEXT " +
			")";
	}
	
	/**
	 * Each file is loaded on its own, so a parse failure in one file does not stop the later
	 * files. Nothing is deleted first and no row carries an _id, so a second call inserts every
	 * question again.
	 */
	public static void SyncData(Context context, SQLiteDatabase db) {
		
		// Fall back to the shared handler when no open database is supplied
		if(db == null) {
			DatabaseHandler dbH = DatabaseHandler.getInstance(context);
			db = dbH.getWritableDatabase();
		}
		
		// LoadDataFromInputStream closes each stream, which is why in_s can be reassigned to the
		// next file without leaking the previous one.
		InputStream in_s = context.getResources().openRawResource(R.raw.mod_1_introduction);
		LoadDataFromInputStream(db, in_s);
		
		in_s = context.getResources().openRawResource(R.raw.mod_2_footprinting);
		LoadDataFromInputStream(db, in_s);
		
		in_s = context.getResources().openRawResource(R.raw.mod_3_scanning);
		LoadDataFromInputStream(db, in_s);
		
		in_s = context.getResources().openRawResource(R.raw.mod_4_enumeration);
		LoadDataFromInputStream(db, in_s);
		
		in_s = context.getResources().openRawResource(R.raw.mod_5_system_hacking);
		LoadDataFromInputStream(db, in_s);
		
		in_s = context.getResources().openRawResource(R.raw.mod_6_trojan_backdoor);
		LoadDataFromInputStream(db, in_s);
		
		in_s = context.getResources().openRawResource(R.raw.mod_7_viruses_and_worms);
		LoadDataFromInputStream(db, in_s);
		
		in_s = context.getResources().openRawResource(R.raw.mod_8_sniffing);
		LoadDataFromInputStream(db, in_s);
		
		in_s = context.getResources().openRawResource(R.raw.mod_9_social_engineering);
		LoadDataFromInputStream(db, in_s);
		
		in_s = context.getResources().openRawResource(R.raw.mod_10_denial_of_service);
		LoadDataFromInputStream(db, in_s);
		
		in_s = context.getResources().openRawResource(R.raw.mod_11_session_hijacking);
		LoadDataFromInputStream(db, in_s);
		
		in_s = context.getResources().openRawResource(R.raw.mod_12_hacking_webservers);
		LoadDataFromInputStream(db, in_s);
		
		in_s = context.getResources().openRawResource(R.raw.mod_14_sql_injection);
		LoadDataFromInputStream(db, in_s);
		
		in_s = context.getResources().openRawResource(R.raw.mod_15_hacking_wireless_networks);
		LoadDataFromInputStream(db, in_s);
		
		in_s = context.getResources().openRawResource(R.raw.mod_17_evading_ids_firewalls_honeypots);
		LoadDataFromInputStream(db, in_s);
		
		in_s = context.getResources().openRawResource(R.raw.mod_18_buffer_overflows);
		LoadDataFromInputStream(db, in_s);
		
		in_s = context.getResources().openRawResource(R.raw.mod_19_cryptography);
		LoadDataFromInputStream(db, in_s);
		
		in_s = context.getResources().openRawResource(R.raw.mod_20_penetration_testing);
		LoadDataFromInputStream(db, in_s);
	}
	
	/**
	 * Reads the whole stream as one JSON array of objects whose keys match the column names. Any
	 * failure is printed and ends this file only. Rows already inserted stay. The stream is closed
	 * either way.
	 */
	private static void LoadDataFromInputStream(SQLiteDatabase db, InputStream in_s) {
		try {
			
			ContentValues values = new ContentValues();
			byte[] b = new byte[in_s.available()];
			in_s.read(b);
			// The bytes are decoded with the platform default charset and must form a single JSON
			// array. Any other top-level value throws, and the catch below ends this file.
			JSONArray array = new JSONArray(new String(b));
			
			for(int i = 0; i < array.length(); i++) {
				
				// getInt and getString throw JSONException when a key is absent, and that ends the
				// loop. For example, if the third object lacks Answer4, the two rows from the
				// first two objects stay and nothing after them is read.
				values.put(MODULE_ID, array.getJSONObject(i).getInt(MODULE_ID));
				values.put(QUESTION, array.getJSONObject(i).getString(QUESTION));
				values.put(ANSWER1, array.getJSONObject(i).getString(ANSWER1));
				values.put(ANSWER2, array.getJSONObject(i).getString(ANSWER2));
				values.put(ANSWER3, array.getJSONObject(i).getString(ANSWER3));
				values.put(ANSWER4, array.getJSONObject(i).getString(ANSWER4));
				values.put(ANSWER_EXPLAIN, array.getJSONObject(i).getString(ANSWER_EXPLAIN));
				// insert reports a constraint failure by returning -1 rather than throwing, so the
				// loop carries on with the next object.
				db.insert(PracticeQuestionsContentProvider.TABLE_NAME, null, values);
				// The one ContentValues object is reused for every row, so it is emptied before
				// the next object fills it.
				values.clear();
				
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			try {
				in_s.close();
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
	}
}
