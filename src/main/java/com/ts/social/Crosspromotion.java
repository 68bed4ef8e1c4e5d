/*
 * Maps a catalogue position to a package name, and counts clicks per package name in private
 * shared preferences.
 */
package com.ts.social;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ts.grogiworld.R;

/**
 * The studio's other apps, promoted in the game. The catalogue ships as the string-array
 * crosspromotion; a docID is a position in it.
 */
public class Crosspromotion {

	static final String CLICKS = "crosspromotion";

	/**
	 * The package name of promoted app docID, or "" when the catalogue has no such entry.
	 */
	public static String getLaunchUrl(Activity activity, int docID) {
		String[] apps = activity.getResources().getStringArray(R.array.crosspromotion);
		// Any index outside the array gives "" instead of throwing; with two entries, for example,
		// both 2 and -1 give "".
		if (docID < 0 || docID >= apps.length)
			return "";
		return apps[docID];
	}

	/**
	 * Counts one more click on pkgName's store page.
	 */
	public static void updateClick(Activity activity, String pkgName, int store) {
		SharedPreferences clicks = activity.getSharedPreferences(CLICKS, Context.MODE_PRIVATE);
		// A package never clicked reads as 0, so its first click stores 1 and each later click
		// adds 1.
		clicks.edit().putInt(pkgName, clicks.getInt(pkgName, 0) + 1).apply();
	}
}
