/*
 * Each updateValue call opens the database at dbPath, creates the file and the usage table if they
 * are missing, writes one row and closes the database again. dbPath must be set first.
 */
package com.ts.social;

import android.database.sqlite.SQLiteDatabase;

/**
 * Keeps key/value flags in the usage table of the database at dbPath.
 */
public class usageDB {

	public static String dbPath;

	public static void updateValue(String key, String value) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
		try {
			db.execSQL("create table if not exists usage (key text primary key, value text)");
			// insert or replace on the primary key keeps exactly one row per key, holding the
			// latest value.
			db.execSQL("insert or replace into usage (key, value) values (?, ?)",
					new Object[] { key, value });
		} finally {
			db.close();
		}
	}
}
