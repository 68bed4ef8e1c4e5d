/*
 * Runs the ad flow across several AppActivity instances in one application. Before consent nothing
 * loads or shows. After a Yes, an app-open ad is fetched and shown from whichever activity is in
 * front, and interstitials are replaced once closed. The asserts expect isAppOpenAd to read 3
 * before consent, 1 with an ad ready and 0 once it is used or dropped. Loads and shows finish on
 * the main looper, so runScheduledFetch follows each step that starts one.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ts.nw.FSAds;
import com.ts.nw.NativeOutput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** Lets the fetch that AppOpenManager schedules at activity creation run on the UI thread. */
    private static void runScheduledFetch() throws InterruptedException {
        // Sleeps and idles the main looper ten times, about half a second in all, so tasks posted
        // from other threads or after a short wait run on the main thread.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The only test that answers the consent dialog, so AppOpenManager's state is its own. */
    @Test
    public void adsWaitForConsentThenShow() throws Exception {
        // ConsentManager keeps the application it first saw; each test has an application of its own.
        ConsentManager.instance = null;
        // Kept so it can be destroyed later while a newer activity stays in front.
        ActivityController<AppActivity> behind = Robolectric.buildActivity(AppActivity.class).setup();
        runScheduledFetch();
        NativeOutput.clear();
        assertEquals(3, FSAds.isAppOpenAd());
        // No answer is stored yet, so consent reads "0".
        assertEquals("0", FSAds.QueryConsent());
        FSAds.showFSAds(2);
        FSAds.showFSAds(1);
        runScheduledFetch();
        // AdUtility refused to load without consent, and the show above only retried that refused
        // load.
        assertNull(AppActivity.adUtility.interstitialAd);

        FSAds.ShowConsent();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click's queued work so the stored answer is visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", FSAds.QueryConsent());

        // This new activity fetches an app-open ad now that consent exists, and it becomes the one
        // in front.
        Robolectric.buildActivity(AppActivity.class).setup();
        runScheduledFetch();
        assertEquals(1, FSAds.isAppOpenAd());
        // The activity behind goes; the ad still shows on the one in front.
        behind.pause().stop().destroy();
        FSAds.showFSAds(2);
        assertTrue(NativeOutput.received("ApiLaunchMenuScreen(1)"));
        // The show before consent reached nothing.
        assertEquals(1, NativeOutput.all().split("ApiLaunchMenuScreen").length - 1);
        assertEquals(0, FSAds.isAppOpenAd());

        // Loaded once consent let AdUtility fetch; kept to compare after the show.
        InterstitialAd loaded = AppActivity.adUtility.interstitialAd;
        assertNotNull(loaded);
        FSAds.showFSAds(1);
        runScheduledFetch();
        // Shown and closed, so the next one was loaded.
        assertNotNull(AppActivity.adUtility.interstitialAd);
        // A different instance shows that the dismiss callback loaded a new ad rather than keeping
        // the shown one.
        assertNotSame(loaded, AppActivity.adUtility.interstitialAd);

        // An ad that fails to show is dropped, and the next activity fetches a fresh one.
        Robolectric.buildActivity(AppActivity.class).setup().get().finish();
        runScheduledFetch();
        FSAds.showFSAds(2);
        assertEquals(0, FSAds.isAppOpenAd());
        Robolectric.buildActivity(AppActivity.class).setup();
        runScheduledFetch();
        assertEquals(1, FSAds.isAppOpenAd());

        FSAds.ShowConsent();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No stores false, which reads back as "0"; ads may still be requested because the key now
        // exists.
        assertEquals("0", FSAds.QueryConsent());
        assertTrue(ConsentManager.getInstance(RuntimeEnvironment.getApplication()).canRequestAds());
    }

    @Test
    public void appOpenAdsOffWhenPrefsSaySo() {
        // commit writes synchronously, so the activity built next already sees app-open ads
        // switched off.
        RuntimeEnvironment.getApplication().getSharedPreferences("impr", Context.MODE_PRIVATE).edit()
                .putInt("openad", 0).commit();
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(0, FSAds.isAppOpenAdEnabled());
    }
}
