/*
 * Each app_launched call builds a fresh dialog unless the private flag is set, and it reads the
 * flag only at that moment, so two calls before an answer show two dialogs. Rate and No thanks
 * both set the flag. Later, which has no listener, and cancelling both leave the flag unset, so
 * the next call asks again. Rate also opens the store page through FSAds.showAppDownload with the
 * static APP_PNAME and market, which are read at click time.
 */
package com.ts.social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.ts.nw.FSAds;

/**
 * Asks the player to rate APP_PNAME in the store given by market, until the player chooses
 * Rate or No thanks.
 */
public class AppRater {

	public static int market = 1;
	public static String APP_TITLE = "";
	public static String APP_PNAME = "";

	static final String PREFS = "apprater";
	static final String DONT_SHOW_AGAIN = "dontshowagain";

	public static void app_launched(Activity activity) {
		final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false))
			return;

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Rate " + APP_TITLE);
		builder.setMessage("If you enjoy playing " + APP_TITLE
				+ ", please take a moment to rate it. Thanks for your support!");
		builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
				FSAds.showAppDownload(APP_PNAME, market);
			}
		});
		builder.setNeutralButton("Later", null);
		builder.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
			}
		});
		builder.create().show();
	}
}
