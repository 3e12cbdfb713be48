/*
 * Drives the details screen under Robolectric. Setup registers a fake MediaStore under the "media"
 * authority and gives every media source a 1000 ms duration. It then taps the first row of the
 * tune list and builds the details activity from the intent that tap started. Each test taps
 * buttons or cycles the lifecycle, then reads back the toasts, the provider rows, the files on
 * storage, the started intents and the player's state.
 */
package com.bradano.setjiocallertunemusic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Each action of the details screen, opened as the tune list opens it for its first tune.
 */
@RunWith(RobolectricTestRunner.class)
public class RingtoneDetailsActivityTest {

    /**
     * A legacy device's MediaStore: it keeps inserted rows, _data included, and types each by its
     * mime_type, as RingtoneManager asks before it stores a default.
     */
    public static class LegacyMediaStore extends ContentProvider {
        /**
         * Rows are kept in insert order, and a row's id is its 1-based position in this list.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The first insert returns id 1 and the second returns id 2, so an id maps back to
            // rows.get(id - 1).
            return ContentUris.withAppendedId(uri, rows.size());
        }
        /**
         * Returns the mime_type that the app stored. An id that insert never returned, such as 0,
         * throws IndexOutOfBoundsException.
         */
        @Override public String getType(Uri uri) { return rows.get((int) ContentUris.parseId(uri) - 1).getAsString("mime_type"); }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    LegacyMediaStore mediaStore;
    ActivityController<RingtoneDetailsActivity> controller;
    RingtoneDetailsActivity details;
    File callerTune;

    @Before
    public void openFirstTune() {
        mediaStore = Robolectric.setupContentProvider(LegacyMediaStore.class, "media");
        // MediaInfo(1000, 0) means a 1000 ms duration with no preparation delay; the play test
        // reads the 1000 back as the seek bar's max.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        JioStartActivity list = Robolectric.buildActivity(JioStartActivity.class).setup().get();
        shadowOf((ListView) list.findViewById(R.id.lvTunes)).performItemClick(0);
        // Building from the intent that was actually started carries the first tune's ring_list
        // and ring_name extras, just as a real tap would.
        controller = Robolectric.buildActivity(RingtoneDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        details = controller.get();
        // The path where download, share and ringtone expect the copy: a CallerTunes folder on
        // external storage, with the file named from ring_name plus ".mp3".
        callerTune = new File(Environment.getExternalStorageDirectory(), "CallerTunes/Tune One.mp3");
    }

    /** The screen's player, made to throw on a call its state does not allow, as a device's does. */
    private MediaPlayer strictPlayer() {
        // ASSERT makes the shadow throw on any call that the player's current state does not
        // allow. A wrong-time pause or stop therefore fails the test instead of being ignored.
        shadowOf(details.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        return details.mediaPlayer;
    }

    private byte[] tuneBytes() throws Exception {
        // The raw resource holds the exact bytes that every copy the screen writes must contain.
        try (InputStream in = details.getResources().openRawResource(R.raw.tune_one)) {
            return in.readAllBytes();
        }
    }

    /**
     * Taps a save button; checks its toast, the file its row names, and that the row is the
     * default of its type.
     */
    private ContentValues saveAndReadBackDefault(int button, int type, String toast) throws Exception {
        details.findViewById(button).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // A save must insert exactly one row. The system default must then point to id 1, which is
        // that row, and the file named by its _data must match the raw tune byte for byte.
        assertEquals(1, mediaStore.rows.size());
        Uri saved = RingtoneManager.getActualDefaultRingtoneUri(details, type);
        assertEquals(1, ContentUris.parseId(saved));
        ContentValues row = mediaStore.rows.get(0);
        assertArrayEquals(tuneBytes(), Files.readAllBytes(new File(row.getAsString("_data")).toPath()));
        return row;
    }

    @Test
    public void playTapPlaysTheTuneAndNextTapStopsIt() throws Exception {
        details.findViewById(R.id.btnPlayPause).performClick();
        assertTrue(details.mediaPlayer.isPlaying());
        // The seek bar's max comes from the 1000 ms duration set in setup.
        assertEquals(1000, details.seekBar.getMax());
        assertEquals(R.drawable.pause_ic_big, shadowOf(details.btnPlayPause.getDrawable()).getCreatedFromResId());

        details.findViewById(R.id.btnPlayPause).performClick();
        // The second tap releases the player and clears the field rather than only pausing it.
        assertNull(details.mediaPlayer);
        assertEquals(R.drawable.play_ic_big, shadowOf(details.btnPlayPause.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void leavingBeforePlayingClosesTheScreen() {
        strictPlayer();
        // A pause and resume before anything plays: with the strict player, any invalid call in
        // these callbacks fails the test, and back must still finish the screen.
        controller.pause().resume();
        details.onBackPressed();
        assertTrue(details.isFinishing());
    }

    @Test
    public void pausingStopsPlaybackAndAnotherPauseLeavesItStopped() {
        MediaPlayer player = strictPlayer();
        details.findViewById(R.id.btnPlayPause).performClick();
        // Pausing the activity must stop playback. A second pause cycle must then make no invalid
        // call on the already stopped player.
        controller.pause();
        assertFalse(player.isPlaying());
        controller.resume().pause();
        assertFalse(player.isPlaying());
    }

    @Test
    public void ringtoneSavesTheFileAndMakesItsRowTheDefaultRingtone() throws Exception {
        ContentValues row = saveAndReadBackDefault(R.id.btnRingtone, RingtoneManager.TYPE_RINGTONE, "Saved as Ringtone");
        // A ringtone goes to the CallerTunes copy, while notification and alarm expect
        // /sdcard/sounds, as the next two tests check.
        assertEquals(callerTune.getAbsolutePath(), row.getAsString("_data"));
        assertTrue(row.getAsBoolean("is_ringtone"));
    }

    @Test
    public void notificationMakesItsRowTheDefaultNotificationSound() throws Exception {
        ContentValues row = saveAndReadBackDefault(R.id.btnSms, RingtoneManager.TYPE_NOTIFICATION, "Saved as Notification");
        assertEquals("/sdcard/sounds/Tune One.mp3", row.getAsString("_data"));
        assertTrue(row.getAsBoolean("is_notification"));
    }

    @Test
    public void alarmMakesItsRowTheDefaultAlarm() throws Exception {
        ContentValues row = saveAndReadBackDefault(R.id.btnAlarm, RingtoneManager.TYPE_ALARM, "Saved as Alarm");
        assertEquals("/sdcard/sounds/Tune One.mp3", row.getAsString("_data"));
    }

    @Test
    public void aCopyThatCannotBeWrittenIsReportedAsFailedAndNotUsed() {
        File sounds = new File("/sdcard/sounds/Tune One.mp3");
        // Removes anything an earlier run left at that path, so mkdirs can create a folder exactly
        // there.
        sounds.delete();
        // A folder where a copy should go makes its write fail.
        assertTrue(callerTune.mkdirs() && sounds.mkdirs());
        try {
            // All five buttons are tried. Each one writes to one of the two blocked paths, and
            // each must show the same failure toast.
            for (int button : new int[] {R.id.btnRingtone, R.id.btnSms, R.id.btnAlarm, R.id.btnDownload, R.id.btnshare}) {
                details.findViewById(button).performClick();
                assertEquals("Failed - Check your SDCard", ShadowToast.getTextOfLatestToast());
            }
            // No row and no started activity means a failed copy is neither registered as a sound
            // nor offered for sharing.
            assertEquals(0, mediaStore.rows.size());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            // This runs even when an assertion fails, so the folder at the sounds path does not
            // outlive the test.
            sounds.delete();
        }
    }

    @Test
    public void downloadCopiesTheTuneToCallerTunes() throws Exception {
        details.findViewById(R.id.btnDownload).performClick();
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
        // The copy lands at the CallerTunes path with the raw tune's exact bytes.
        assertArrayEquals(tuneBytes(), Files.readAllBytes(callerTune.toPath()));
    }

    @Test
    public void shareOffersTheCopiedFileAsAudio() throws Exception {
        details.findViewById(R.id.btnshare).performClick();
        // This reads the application's shadow, which records activities started through any
        // context of the app.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        // The shared stream's path must be the CallerTunes copy, and that file must hold the
        // tune's bytes.
        assertEquals(callerTune.getAbsolutePath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertArrayEquals(tuneBytes(), Files.readAllBytes(callerTune.toPath()));
    }
}
