/*
 * Drives FSAds through a live AppActivity built fresh for each test. It checks effects that
 * Android and the game can see: started activities, preferences, notifications, the usage
 * database, HTTP replies, and calls to the native game, which NativeOutput captures. The @Before
 * method clears NativeOutput, so each test matches only its own calls. openedPage removes the next
 * started intent from a queue, so calls and reads must pair up in order.
 */
package com.ts.nw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ts.grogiworld.Utility;
import com.ts.social.TiddaRestService;

import example.studio.GameServer;

import java.io.File;
import java.io.IOException;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FSAdsTest {

	AppActivity activity;
	ShadowActivity started;

	@Before
	public void startGame() {
		// setup runs create, start and resume, so AppActivity.onCreate has given FSAds the
		// activity before any test body runs.
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		started = shadowOf(activity);
		NativeOutput.clear();
	}

	String openedPage() {
		// Takes the next started activity not yet read; if nothing was started this throws a
		// NullPointerException, so tests expecting no activity call getNextStartedActivity
		// directly.
		return started.getNextStartedActivity().getDataString();
	}

	@Test
	public void storePagesFollowTheStore() {
		FSAds.showAppDownload("com.ts.grogiworld", 1);
		// Store 1 gives a market-scheme link, store 2 SlideMe and store 3 Amazon; only store 1
		// differs from TiddaUtility's share links.
		assertEquals("market://details?id=com.ts.grogiworld", openedPage());
		FSAds.showAppDownload("com.ts.grogiworld", 2);
		assertEquals("http://slideme.org/app/com.ts.grogiworld", openedPage());
		FSAds.showAppDownload("com.ts.grogiworld", 3);
		assertEquals("http://www.amazon.com/gp/mas/dl/android/com.ts.grogiworld", openedPage());
	}

	@Test
	public void facebookAndPrivacyPagesOpen() {
		FSAds.showFB();
		assertEquals("https://www.facebook.com/examplestudio", openedPage());
		FSAds.showPrivacy();
		assertEquals("https://games.studio.example/privacy.html", openedPage());
	}

	@Test
	public void crossAdOpensCataloguedAppAndCountsClick() {
		// Catalogue entry 1 with store 3 must open that app's Amazon page and count one click
		// under its package name.
		FSAds.showCrossAd(1, 3);
		assertEquals("http://www.amazon.com/gp/mas/dl/android/com.ts.example.ludo", openedPage());
		assertEquals(1, activity.getSharedPreferences("crosspromotion", Context.MODE_PRIVATE)
				.getInt("com.ts.example.ludo", 0));
		FSAds.showCrossAd(2, 3);
		// Positions 2 and -1 must open nothing, so no further activity is queued.
		FSAds.showCrossAd(-1, 3);
		assertNull(started.getNextStartedActivity());
	}

	@Test
	public void sharingAddsTheStoreLink() {
		FSAds.showAppSharing("Tell a friend", "Play with me:", 2);
		Intent chooser = started.getNextStartedActivity();
		assertEquals("Tell a friend", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the share intent as an extra; for store 2 its text is the message, a
		// space, then the SlideMe link.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Play with me: http://slideme.org/app/com.ts.grogiworld",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void ratingAsksUntilRateOrNoThanks() {
		FSAds.showAppRating("Grogi", "com.ts.grogiworld", 2);
		AlertDialog later = (AlertDialog) ShadowDialog.getLatestDialog();
		later.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Runs the work the click posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(started.getNextStartedActivity());

		FSAds.showAppRating("Grogi", "com.ts.grogiworld", 2);
		AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
		// A new dialog shows that Later left the flag unset.
		assertNotEquals(later, rate);
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://slideme.org/app/com.ts.grogiworld", openedPage());

		FSAds.showAppRating("Grogi", "com.ts.grogiworld", 2);
		// The flag set by Rate must stop this third request from showing a dialog, so the latest
		// dialog is still the Rate one.
		assertSame(rate, ShadowDialog.getLatestDialog());
	}

	@Test
	public void fileDirIsWritable() throws Exception {
		// The file name is appended directly, so getFileDir must end in a separator; createNewFile
		// returns false if the file already exists.
		assertTrue(new File(FSAds.getFileDir() + "save.dat").createNewFile());
	}

	@Test
	public void encryptionRoundTripsAndRefusesBadKeys() {
		// Both strings are 16 ASCII characters, so 16 bytes: the AES-128 key size and the CBC iv
		// size.
		String key = "0123456789abcdef", iv = "fedcba9876543210";
		String secret = FSAds.Encrypt("coins=120", key, iv);
		assertNotEquals("coins=120", secret);
		assertEquals("coins=120", FSAds.Decrypt(secret, key, iv));
		assertEquals("", FSAds.Encrypt("coins=120", "short", iv));
		// A different 16-byte key must fail to decrypt and give "".
		assertEquals("", FSAds.Decrypt(secret, "abcdef0123456789", iv));
	}

	@Test
	public void purchaseStoreIsRecorded() {
		FSAds.showInAppPurchase(3, 7);
		// Each call records its store in FSAds.market; the second number is checked only for store
		// 5, where it lands in amazonNumber.
		assertEquals(3, FSAds.market);
		FSAds.showInAppPurchase(5, 9);
		assertEquals(5, FSAds.market);
		assertEquals(9, FSAds.amazonNumber);
	}

	@Test
	public void bonusFlagIsStoredAndOtherValuesCancelNotification() {
		// The usage rows are read back from this path below, so it is pointed into the app's
		// database directory first.
		Utility.dbPath = activity.getDatabasePath(Utility.dbName).getPath();
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posts notification 0 first, so the test can see which value cancels it: 1 leaves it, 0
		// removes it.
		notifications.notify(0, new Notification());
		FSAds.setBonusNotification(1);
		assertEquals(1, shadowOf(notifications).size());
		FSAds.setBonusNotification(0);
		assertEquals(0, shadowOf(notifications).size());

		SQLiteDatabase db = SQLiteDatabase.openDatabase(Utility.dbPath, null, SQLiteDatabase.OPEN_READONLY);
		// Two calls, with 1 and then 0, must leave a single row for the key holding the last
		// value.
		Cursor cursor = db.rawQuery("select value from usage where key = ?", new String[] { "bonustnotification" });
		assertTrue(cursor.moveToFirst());
		assertEquals("0", cursor.getString(0));
		assertEquals(1, cursor.getCount());
		cursor.close();
		db.close();
	}

	@Test
	public void requestReplyReachesNamedHandler() throws Exception {
		// Port 0 takes any free port. Setting that port as the HTTP proxy sends requests for any
		// host to this local server, which echoes the path and the JSON it received.
		com.sun.net.httpserver.HttpServer server = GameServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		try {
			FSAds.ExecuteRequest("score", "{\"coins\":\n12}", "onScore");
			// The echoed body shows 12 without the newline, so the server parsed the JSON.
			// received polls, so a reply passed to the game from another thread is still seen.
			assertTrue(NativeOutput.received("ApiHTTPResponse(onScore, {\"command\":\"/score\",\"received\":{\"coins\":12}})"));
			server.stop(0);
			TiddaRestService down = new TiddaRestService("games.studio.example");
			down.port = 8200;
			// The proxy still points at the stopped port, so the connection is refused and the
			// request must throw.
			assertThrows(IOException.class, () -> down.executePostRequest("score"));
		} finally {
			server.stop(0);
			// Clearing the proxy properties lets later tests connect directly.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	@Test
	public void networkStatusReachesNativeGame() throws Exception {
		FSAds.getNetworkStatus();
		// Robolectric starts with a connected active network, so the first report is true.
		assertTrue(NativeOutput.received("ApiNetworkConnect(true)"));
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		FSAds.getNetworkStatus();
		assertTrue(NativeOutput.received("ApiNetworkConnect(false)"));
	}
}
