/*
 * Keeps at most one loaded interstitial. loadAd starts nothing until ConsentManager reports an
 * answer, and the ad arrives later through the load callback. ShowFSAd shows the ad and clears it,
 * and its dismiss callback loads the next one. With nothing loaded, ShowFSAd only starts a load,
 * so that call shows no ad.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds one interstitial ad for FSAds.showFSAds(1), loaded only when consent allows.
 */
public class AdUtility {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";

    private final Activity activity;
    InterstitialAd interstitialAd;

    public AdUtility(Activity activity) {
        this.activity = activity;
        loadAd();
    }

    void loadAd() {
        // Nothing retries a refused load; the next ShowFSAd call tries again.
        if (!ConsentManager.getInstance(activity).canRequestAds()) {
            return;
        }
        InterstitialAd.load(activity, AD_UNIT_ID, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }

    /**
     * Shows the loaded interstitial and loads the next once it closes; with none loaded, asks
     * for one.
     */
    public void ShowFSAd() {
        if (interstitialAd == null) {
            loadAd();
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loadAd();
            }
        });
        interstitialAd.show(activity);
        // Cleared right after show so the same ad is never shown twice.
        interstitialAd = null;
    }
}
