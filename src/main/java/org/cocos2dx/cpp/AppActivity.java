/*
 * After the engine's onCreate, hands this activity to FSAds and puts a new AdUtility in a static
 * field, replacing any earlier one.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.ts.nw.FSAds;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    public static AdUtility adUtility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FSAds.init(this);
        adUtility = new AdUtility(this);
    }
}
