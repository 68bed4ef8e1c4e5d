/*
 * Declares callbacks for score and coin updates, rank changes, and saving or restoring a JSON
 * backup.
 */
package com.ts.social;

import org.json.JSONObject;

public interface ScoreListner {

	boolean dataReceived();

	void updateScore(String jstring);

	void updateCoins(String id, short coins);

	void restoreJson(JSONObject user);

	JSONObject getBackupJson();

	void rankImproved(String board);

	void rankUpdate(boolean improved, String board);
}
