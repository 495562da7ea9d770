package com.synovel.ceh.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.synovel.ceh.models.Module;

import java.util.ArrayList;

/**
 * Holds the Modules table schema, the bundled module list and the query for every module.
 */
public class ModulesContentProvider {
	public static final String TABLE_NAME = "Modules";
	
	public static final String _ID = "_id";
	public static final String MODULE_TITLE = "ModuleTitle";
	public static final String ORDER_INDEX = "OrderIndex";
	public static final String OVERVIEW_INDEX_PAGE = "OverviewIndexPage";
	
	/**
	 * The bundled modules in order: module N is at index N - 1.
	 */
	private static final String[] TITLES = {
		"Introduction to Ethical Hacking",
		"Footprinting and Reconnaissance",
		"Scanning Networks",
		"Enumeration",
		"System Hacking",
		"Trojans and Backdoors",
		"Viruses and Worms",
		"Sniffing",
		"Social Engineering",
		"Denial of Service",
		"Session Hijacking",
		"Hacking Webservers",
		"Hacking Web Applications",
		"SQL Injection",
		"Hacking Wireless Networks",
		"Hacking Mobile Platforms",
		"Evading IDS, Firewalls and Honeypots",
		"Buffer Overflows",
		"Cryptography",
		"Penetration Testing"
	};
	
	public static String createTable() {
		return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
			_ID + " INTEGER PRIMARY KEY, " +
			MODULE_TITLE + " TEXT NOT NULL, " +
			ORDER_INDEX + " INTEGER NOT NULL, " +
			OVERVIEW_INDEX_PAGE + " TEXT" +
			")";
	}
	
	/**
	 * Inserts the bundled modules. Module N gets _id and OrderIndex N, and its overview page is
	 * res/raw/overview_N.html.
	 */
	public static void SyncData(SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < TITLES.length; i++) {
			values.put(_ID, i + 1);
			values.put(MODULE_TITLE, TITLES[i]);
			values.put(ORDER_INDEX, i + 1);
			values.put(OVERVIEW_INDEX_PAGE, "overview_" + (i + 1) + ".html");
			db.insert(TABLE_NAME, null, values);
		}
	}
	
	/**
	 * Every module, in OrderIndex order.
	 */
	public static ArrayList<Module> getModules(Context context) {
		ArrayList<Module> modules = new ArrayList<Module>();
		SQLiteDatabase db = DatabaseHandler.getInstance(context).getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT " + _ID + " FROM " + TABLE_NAME + " ORDER BY " + ORDER_INDEX, null);
		try {
			while (cursor.moveToNext()) {
				modules.add(new Module(context, cursor.getInt(0)));
			}
		} finally {
			cursor.close();
		}
		return modules;
	}
}
