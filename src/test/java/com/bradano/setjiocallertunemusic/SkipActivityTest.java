/*
 * Starts SkipActivity with a plain intent and checks which screen it starts next, depending on the
 * table of promoted apps in OurAppDatabaseAdapter. With an empty table it goes straight to the
 * tune list. With a row it stays and puts one skip control in rlContainer, and tapping that
 * control moves on only while the device reports a connection.
 */
package com.bradano.setjiocallertunemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.adsmanager.moreappadsp.adapter.OurAppDatabaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkipActivityTest {

    Application app = RuntimeEnvironment.getApplication();

    private SkipActivity startAsSplashDoes() {
        return Robolectric.buildActivity(SkipActivity.class, new Intent(app, SkipActivity.class)).setup().get();
    }

    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so a test can assert that the screen stayed put.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void withoutRecordsGoesStraightToTuneList() {
        assertEquals(JioStartActivity.class.getName(), nextStarted(startAsSplashDoes()));
    }

    @Test
    public void withRecordsSkipTapOpensTuneListOnlyWhenConnected() {
        ContentValues app1 = new ContentValues();
        app1.put("package_name", "com.example.promoted");
        OurAppDatabaseAdapter store = new OurAppDatabaseAdapter(app);
        // The row is written and the helper closed before the activity is built, so its startup
        // already sees one record.
        store.getWritableDatabase().insert(OurAppDatabaseAdapter.TABLE, null, app1);
        store.close();

        SkipActivity skip = startAsSplashDoes();
        // With a record present, nothing starts on its own; the user has to tap.
        assertNull(nextStarted(skip));
        assertEquals(1, skip.rlContainer.getChildCount());
        View skipControl = skip.rlContainer.getChildAt(0);

        skipControl.performClick();
        assertEquals(JioStartActivity.class.getName(), nextStarted(skip));

        // With no active network the device reads as offline, so the same tap must now start
        // nothing.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        skipControl.performClick();
        assertNull(nextStarted(skip));
    }
}
