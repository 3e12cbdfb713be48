/*
 * Resolves the launcher activity through the package manager, builds it with that launch intent
 * and confirms that it is SplashScreenActivity. It then advances the main looper's clock in two
 * steps to show that SkipActivity starts, and the splash finishes, exactly when 3000 ms have
 * passed.
 */
package com.bradano.setjiocallertunemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/**
 * Starts the app as Android does, from the manifest's LAUNCHER activity. This is the README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void launcherShowsSplashThenStartsSkipActivityAfter3000ms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loading the class named by the launch intent ties this test to the manifest's launcher
        // entry rather than to a class written into the test.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(SplashScreenActivity.class, launcher);

        // At 2900 ms, 100 ms short of the delay, nothing has started yet and the splash is still
        // alive.
        ShadowLooper.idleMainLooper(2900, MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The extra 100 ms brings the total to 3000 ms. The delayed start fires then, and the
        // splash finishes.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertEquals(SkipActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
