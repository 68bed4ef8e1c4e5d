/*
 * Opens the app's SQLite file through SQLiteOpenHelper and creates its single needs table, one row
 * per player with a name and four counters. When the stored version is older than
 * DATABASE_VERSION, the table is dropped and rebuilt empty.
 */
package com.ts.grogiworld;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "score1.sqlite";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which deletes every
	 * saved player row before recreating the table.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * All counts are stored as text, and needData parses them back with Integer.parseInt. This
	 * must match CREATE_TABLE_NEEDS in needData.
	 */
	private static final String DATABASE_CREATE = "create table needs "
			+ "(_id integer primary key autoincrement, " +
			
			"name text not null, " +
			"games_played text not null, " +
			"games_win text not null, " +
			"games_draw text not null, " +
			"hands_played text not null);";
	

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {

		database.execSQL(DATABASE_CREATE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(DBHelper.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS " + "needs");
		onCreate(db);
	}
}
