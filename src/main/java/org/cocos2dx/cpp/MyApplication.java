/*
 * When the process starts, before any activity, creates an AppOpenManager and keeps no reference
 * to it.
 */
package org.cocos2dx.cpp;

import android.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers itself for the activity and process lifecycle events.
        new AppOpenManager(this);
    }
}
