/*
 * Shows a Yes/No dialog titled with appName and stores the choice as a boolean in private shared
 * preferences. Only a button press writes the key, so the key's presence alone means the player
 * has answered. Cancelling the dialog writes nothing and keeps any earlier choice.
 */
package com.ts.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks the player whether ads may be personalised and keeps the answer in PREFS under
 * PERSONALIZED; ConsentManager and FSAds.QueryConsent read it.
 */
public class TiddaPersonalizedAd {

	public static final String PREFS = "consent";
	public static final String PERSONALIZED = "personalized";

	public static void ShowModifyConsent(final Activity activity, String appName) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(appName);
		builder.setMessage("May we personalise the ads you see?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				store(activity, true);
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				store(activity, false);
			}
		});
		builder.create().show();
	}

	/**
	 * apply updates memory at once and disk later, so a read right after the click already sees
	 * the choice.
	 */
	static void store(Activity activity, boolean personalized) {
		activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putBoolean(PERSONALIZED, personalized).apply();
	}
}
