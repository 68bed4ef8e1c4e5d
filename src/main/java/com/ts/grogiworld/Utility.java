/*
 * Static settings shared across the app; dbName must match DBHelper's file so dbPath names the
 * same database.
 */
package com.ts.grogiworld;

public class Utility {

	public static int DownloadStore = 1;
	public static String supportID = "227145";
	public static String gameName = "grogi";
	public static String dbName = "score1.sqlite";
	public static String dbPath = "/data/data/com.ts.grogiworld/databases/"
			+ dbName;

}
