/*
 * Builds the tune list through its full lifecycle and checks that the rows show the tune_names
 * entries in order. It then taps the second row and inspects the intent that the tap started.
 */
package com.bradano.setjiocallertunemusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JioStartActivityTest {

    @Test
    public void listsEveryTuneAndTapOpensDetailsWithItsRawIdAndName() {
        JioStartActivity list = Robolectric.buildActivity(JioStartActivity.class).setup().get();
        ListView lvTunes = list.findViewById(R.id.lvTunes);
        String[] names = list.getResources().getStringArray(R.array.tune_names);
        // A ListView lays out only the rows that fit, so this count equals the array length only
        // while every tune fits on screen.
        assertEquals(names.length, lvTunes.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) lvTunes.getChildAt(i)).getText().toString());
        }

        shadowOf(lvTunes).performItemClick(1);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(RingtoneDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Position 1 is the second entry, so the extras must carry tune_two's raw id and "Tune
        // Two". This ties the second entries of both arrays together.
        assertEquals(R.raw.tune_two, details.getIntExtra("ring_list", 0));
        assertEquals("Tune Two", details.getStringExtra("ring_name"));
    }
}
