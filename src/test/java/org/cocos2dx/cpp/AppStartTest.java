/*
 * Checks start-up as the manifest drives it. The application class must be MyApplication, and the
 * package's launch intent must resolve to AppActivity. Building the activity from that intent must
 * set FSAds.theActivity to it, and a menu-screen call must then reach the native game.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.ts.nw.FSAds;
import com.ts.nw.NativeOutput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the host does, from the manifest: `mvn -B test -Dtest=AppStartTest`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsTheGame() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MyApplication);
        assertEquals("com.ts.grogiworld", application.getPackageName());

        Intent launch = application.getPackageManager().getLaunchIntentForPackage("com.ts.grogiworld");
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
        // assertSame needs the very same instance, so FSAds must keep this activity itself.
        assertSame(activity, FSAds.theActivity);

        // Clears what start-up printed, so only the call below is matched.
        NativeOutput.clear();
        FSAds.LaunchMenuScreen();
        assertTrue(NativeOutput.received("ApiLaunchMenuScreen(1)"));
    }
}
