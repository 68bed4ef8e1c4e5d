package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ts.nw.FSAds;

import java.util.Timer;
import java.util.TimerTask;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static AppOpenAd appOpenAd = null;
    private static AppOpenAd.AppOpenAdLoadCallback loadCallback;

    private static MyApplication myApplication;
    static boolean isAppOpenAdReturned = false;
    private static boolean isShowingAd = false;
    public static boolean bAdEnabled = true;

    private static long loadTime = 0;
    boolean bFetchCalled = false;

    /**
     * Integer form of bAdEnabled: 1 when enabled, 0 when not.
     */
    public static int isAppOpenAdEnabled() {
        if (bAdEnabled) return 1;
        else
            return 0;
    }

    /**
     * Returns 3 while ads are enabled and no load result has arrived, 1 when a loaded ad is held,
     * unexpired and not on screen, and 0 otherwise. If consent blocks the request, no result ever arrives,
     * so this stays at 3 while enabled.
     */
    public static int isAppOpenAd() {
        if (!isAppOpenAdReturned && bAdEnabled)
            return 3;
        else if (!isShowingAd && isAdAvailable()) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * Keeps the application in a static field for later ad loads and listens to both per-activity
     * and process-wide lifecycle events.
     */
    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * LifecycleObserver method called when the app moves to foreground; only logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d(LOG_TAG, "onStart");
    }

    public static void showAdIfAvailable() {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            Log.d(LOG_TAG, "Can not show ad.");
            return;
        }

        // If the app open ad is not available yet, there is nothing to show.
        if (!isAdAvailable()) {
            Log.d(LOG_TAG, "Can not show ad.");
            return;
        }
        Log.d(LOG_TAG, "Will show ad.");

        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Set the reference to null so isAdAvailable() returns false.
                appOpenAd = null;
                isShowingAd = false;
                FSAds.LaunchMenuScreen();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // The spent ad is dropped too, so the next activity fetches a fresh one.
                appOpenAd = null;

                // The menu screen is launched whether the ad was dismissed or failed to show.
                FSAds.LaunchMenuScreen();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Set only once the ad is on screen, not when show() is called.
                isShowingAd = true;

            }
        };

        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // Shows on the activity last started or resumed. Its destruction clears this reference.
        appOpenAd.show(currentActivity);

    }

    public static void fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        appOpenAd = ad;
                        loadTime = System.currentTimeMillis();
                        isAppOpenAdReturned = true;
                        Log.d(LOG_TAG, "Ad loaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Set on failure too, so it marks that a load result arrived, not that an
                        // ad exists.
                        isAppOpenAdReturned = true;
                        // Called when an app open ad has failed to load.
                        Log.d(LOG_TAG, "Ad load error " + loadAdError.toString());
                    }
                };

        //First, check if you can request ads.
        ConsentManager consentManager = ConsentManager.getInstance(myApplication.getApplicationContext());
        // Without consent no request is made and neither load callback runs.
        if (consentManager.canRequestAds()) {
            // Proceed with loading an ad
            AdRequest request = getAdRequest();
            AppOpenAd.load(myApplication, AD_UNIT_ID, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE, loadCallback);

        }


    }

    private static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Check if ad exists and can be shown; an app-open ad expires four hours after it loads.
     */
    public static boolean isAdAvailable() {
        return appOpenAd != null && System.currentTimeMillis() - loadTime < 4 * 3600000L;
    }

    private static Activity currentActivity;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onActivityCreated");
        SharedPreferences sPrefs;
        sPrefs = activity.getSharedPreferences("impr", Context.MODE_PRIVATE);
        // A missing "openad" key counts as 1, so ads are enabled by default. Any other stored
        // value disables them.
        int bEnAds = sPrefs.getInt("openad", 1);
        if (bEnAds == 1)
            bAdEnabled = true;
        else
            bAdEnabled = false;

        if (bAdEnabled) {
            final Timer timer = new Timer();
            // Reset for each created activity. fetchAd() still returns early if an ad is already
            // held.
            bFetchCalled = false;
            // Fetch once on the UI thread, then stop the timer.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The first tick cancels the timer, so the 7000 ms period only matters
                            // if a second tick is queued before this runs. bFetchCalled keeps that
                            // tick from fetching again.
                            timer.cancel();
                            if (!bFetchCalled) {
                                bFetchCalled = true;
                                fetchAd();
                            }

                        }
                    });
                }


            }, 0, 7000);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
        Log.d(LOG_TAG, "onActivityStarted");
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
        Log.d(LOG_TAG, "onActivityResumed");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (currentActivity == activity)
            currentActivity = null;
        Log.d(LOG_TAG, "onActivityDestroyed");
    }
}
