/*
 * Reads, inserts, updates and deletes player score rows in the needs table, keeping the last
 * loaded rows in memory. Each public method opens its own DBHelper connection and closes it before
 * returning; addNewRecord can reuse one passed in by the caller. getNeed, getNeeds and
 * addNewRecord rebuild listNeeds and recID through fillValues, so those lists match the table only
 * after one of them runs. updateScore and deletePlayer change the table without reloading the
 * lists.
 */
package com.ts.grogiworld;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

public class needData {

	/**
	 * One entry per table row in cursor order, cleared and refilled by each fillValues call.
	 */
	public List<need> listNeeds = new ArrayList<need>();
	Context context;

	/**
	 * _id of the last row fillValues read; an empty table leaves it unchanged.
	 */
	int id;
	String dbPath;
	/**
	 * The same _id values as strings, index-aligned with listNeeds.
	 */
	List<String> recID = new ArrayList<String>();

	/**
	 * In-memory form of one row; the counts are ints here although the table stores them as text.
	 */
	public class need {
		public String name;
		public int games_played;
		public int games_win;
		public int games_draw;
		public int hands_played;

		public int id;

		/**
		 * Copies every field, so the copy can be edited while the original row stays as loaded.
		 */
		public need(need data) {
			id = data.id;
			name = data.name;
			games_played = data.games_played;
			games_win = data.games_win;
			games_draw = data.games_draw;
			hands_played = data.hands_played;
		}

		public need() {
		}
	}

	public needData(Context context) {
		this.context = context;
	}

	/**
	 * Run only when a read of the table fails; it has to stay identical to DBHelper's
	 * DATABASE_CREATE so both paths produce the same columns.
	 */
	String CREATE_TABLE_NEEDS = "create table needs "
			+ "(_id integer primary key autoincrement, " +

			"name text not null, " + "games_played text not null, "
			+ "games_win text not null, " + "games_draw text not null, "
			+ "hands_played text not null);";

	/**
	 * Columns are matched by name, ignoring case, so their order in the cursor does not matter.
	 * Each count goes through Integer.parseInt, so a stored value that is not a decimal integer
	 * throws NumberFormatException out of this method.
	 */
	void fillValues(Cursor cursor) {

		// On an empty cursor the position does not drop below getCount, so the loop is skipped and
		// both lists end up empty.
		cursor.moveToFirst();
		int numColumns = cursor.getColumnCount();
		need data;
		listNeeds.clear();
		recID.clear();
		// Stops once moveToNext passes the last row: with 3 rows, positions 0, 1 and 2 are read
		// and position 3 ends the loop.
		while (cursor.getPosition() < cursor.getCount()) {

			data = new need();

			for (int i = 0; i < numColumns; i++) {
				String colName = cursor.getColumnName(i);
				String val = cursor.getString(i);
				// Drops at most one leading space; an empty value stays empty.
				if (val.startsWith(" "))
					val = val.substring(1);

				if (colName.equalsIgnoreCase("name"))
					data.name = val;
				else if (colName.equalsIgnoreCase("games_played"))
					data.games_played = Integer.parseInt(val);
				else if (colName.equalsIgnoreCase("games_win"))
					data.games_win = Integer.parseInt(val);
				else if (colName.equalsIgnoreCase("games_draw"))
					data.games_draw = Integer.parseInt(val);
				else if (colName.equalsIgnoreCase("hands_played"))
					data.hands_played = Integer.parseInt(val);
				else if (colName.equalsIgnoreCase("_id")) {
					data.id = Integer.parseInt(val);
					id = data.id;
					recID.add(val);
				}
			}
			listNeeds.add(data);
			cursor.moveToNext();
		}
	}

	/**
	 * Loads the whole table into listNeeds and recID, following the same steps as getNeeds.
	 */
	public void getNeed(String need) {
		DBHelper needDBHelper = new DBHelper(context);
		SQLiteDatabase needsDB;
		needsDB = needDBHelper.getWritableDatabase();

		Cursor cursor = null;
		try {
			try {
				cursor = needsDB.rawQuery("select * from needs",
						new String[] {});
				if (cursor != null) {
					fillValues(cursor);
				}

			} catch (SQLiteException e) {
				// Reached when the select fails, for example because the table does not exist yet.
				// The lists keep their previous contents in that case.
				needsDB.execSQL(CREATE_TABLE_NEEDS);
			}
			if (cursor != null) {
				cursor.close();
			}

		} catch (Exception ex) {
		}
		if (needsDB != null) {
			needsDB.close();
		}
	}

	/**
	 * Uses a writable connection so the table can be created here if the select fails; the
	 * connection is closed before returning.
	 */
	public void getNeeds() {
		DBHelper needDBHelper = new DBHelper(context);
		SQLiteDatabase needsDB;
		needsDB = needDBHelper.getWritableDatabase();

		Cursor cursor = null;
		try {
			try {
				cursor = needsDB.rawQuery("select * from needs",
						new String[] {});
				if (cursor != null) {
					fillValues(cursor);
				}

			} catch (SQLiteException e) {
				needsDB.execSQL(CREATE_TABLE_NEEDS);
			}
			if (cursor != null) {
				cursor.close();
			}

		} catch (Exception ex) {
		}

		if (needsDB != null) {
			needsDB.close();
		}
	}

	/**
	 * Inserts one row and then reloads every row into the lists. With a null needsDB the method
	 * opens its own connection and closes it at the end; a connection passed in by the caller is
	 * left open.
	 */
	public void addNewRecord(SQLiteDatabase needsDB, need needData) {
		DBHelper needDBHelper;
		Cursor cursor;
		boolean release = false;
		if (needsDB == null) {
			needDBHelper = new DBHelper(context);
			needsDB = needDBHelper.getWritableDatabase();
			release = true;
		}

		needsDB.beginTransaction();
		try {

			// needData.id is bound to _id exactly as given, so a default need stores _id 0. An id
			// already in the table makes the insert fail; the SQLiteException is caught and the
			// transaction is rolled back.
			needsDB.execSQL("INSERT INTO needs VALUES(?,?,?,?,?,?)",
					new Object[] { needData.id,
							String.valueOf(needData.name),
							String.valueOf(needData.games_played),
							String.valueOf(needData.games_win),
							String.valueOf(needData.games_draw),
							String.valueOf(needData.hands_played) });

			needsDB.setTransactionSuccessful();

		} catch (SQLiteException ex) {
		} finally {
			// Without setTransactionSuccessful, endTransaction rolls the insert back.
			needsDB.endTransaction();
		}

		// The reload also runs after a failed insert, so the lists show what the table actually
		// holds.
		cursor = needsDB.rawQuery("select * from needs", new String[] {});
		if (cursor != null) {
			fillValues(cursor);
			cursor.close();
		}
		if (release && needsDB != null) {
			needsDB.close();
		}
	}

	/**
	 * Overwrites every column of the row whose _id equals needData.id; if no row has that id,
	 * nothing changes. The in-memory lists are not reloaded.
	 */
	public void updateScore(need needData) {
		SQLiteDatabase needsDB;
		DBHelper needDBHelper;

		needDBHelper = new DBHelper(context);
		needsDB = needDBHelper.getWritableDatabase();

		try {
			needsDB.beginTransaction();
			needsDB.execSQL("UPDATE needs SET " + "name=?, "
					+ "games_played=?," + "games_win=?," + "games_draw=?,"
					+ "hands_played=? " + "where _id=?",
					new Object[] { String.valueOf(needData.name),
							String.valueOf(needData.games_played),
							String.valueOf(needData.games_win),
							String.valueOf(needData.games_draw),
							String.valueOf(needData.hands_played),
							needData.id });

			needsDB.setTransactionSuccessful();

		} catch (Exception ex) {
		}
		if (needsDB != null) {

			// Commits only if setTransactionSuccessful was reached; an exception from execSQL
			// leaves the update rolled back.
			needsDB.endTransaction();
			needsDB.close();
		}
	}

	/**
	 * Removes the row whose _id equals id, and deletes nothing if there is no such row. listNeeds
	 * keeps the removed player until the next load.
	 */
	public void deletePlayer(int id) {
		SQLiteDatabase needsDB;
		DBHelper needDBHelper;

		needDBHelper = new DBHelper(context);
		needsDB = needDBHelper.getWritableDatabase();

		try {

			needsDB.beginTransaction();

			needsDB.execSQL("DELETE FROM needs " + "where (_id=" + id + ")");

			needsDB.setTransactionSuccessful();

		} catch (Exception ex) {
		}

		if (needsDB != null) {
			needsDB.endTransaction();
			needsDB.close();
		}
	}
}
