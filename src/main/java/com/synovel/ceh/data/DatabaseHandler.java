package com.synovel.ceh.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one SQLite database. Its first open creates every table and loads the bundled modules
 * and practice questions; later opens find them there and load nothing.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "ceh.db";
	private static final int DATABASE_VERSION = 1;
	
	private static DatabaseHandler instance;
	private Context context;
	
	/**
	 * One instance for the whole app, kept on the application context so that no activity is held.
	 */
	public static synchronized DatabaseHandler getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHandler(context.getApplicationContext());
		}
		return instance;
	}
	
	private DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(ModulesContentProvider.createTable());
		db.execSQL(PracticeQuestionsContentProvider.createTable());
		db.execSQL(PracticeExamAnswersContentProvider.createTable());
		db.execSQL(PracticeExamInstancesContentProvider.createTable());
		db.execSQL(FlaggedQuestionsContentProvider.createTable());
		db.execSQL(UserAnswersContentProvider.createTable());
		
		ModulesContentProvider.SyncData(db);
		PracticeQuestionsContentProvider.SyncData(context, db);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
