/*
 * Keeps one instance per process, built from the first context passed in; it holds that context's
 * application context, so no activity is kept. canRequestAds reads the preferences on every call,
 * so an answer given later takes effect at once.
 */
package org.cocos2dx.cpp;

import android.content.Context;

import com.ts.ads.TiddaPersonalizedAd;

/**
 * Ads may be requested once the player has answered the consent dialog, whichever the answer.
 */
public class ConsentManager {

    /**
     * Package-visible, so AdsTest can reset it to null before building activities.
     */
    static ConsentManager instance;
    private final Context context;

    private ConsentManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    public boolean canRequestAds() {
        return context.getSharedPreferences(TiddaPersonalizedAd.PREFS, Context.MODE_PRIVATE)
                .contains(TiddaPersonalizedAd.PERSONALIZED);
    }
}
