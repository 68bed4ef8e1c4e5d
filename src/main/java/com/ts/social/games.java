/*
 * Holds one static setting that TiddaUtility reads when it builds share links.
 */
package com.ts.social;

public class games {

	/**
	 * The store whose link TiddaUtility.shareAppWithFriends adds: 3 Amazon, 2 SlideMe, else
	 * Google Play.
	 */
	public static int DownloadStore = 1;
}
