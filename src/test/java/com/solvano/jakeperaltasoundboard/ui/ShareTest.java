/*
 * Taps share buttons and checks the chooser that wraps an ACTION_SEND of audio/mp3. It compares
 * the bytes behind the shared uri with the raw resource. At the test SDK level the sound goes
 * through the media store. The beforeQ tests grant storage and use Screen.onAndroidP to check the
 * copy to an external file and what happens when the copy fails.
 */
package com.solvano.jakeperaltasoundboard.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.solvano.jakeperaltasoundboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Screen.launch().get();
    }

    @Test
    public void shareWritesAMediaRowAndOpensTheChooser() throws Exception {
        Screen.tap(activity, 0, R.id.share);
        assertArrayEquals(Screen.raw(activity, R.raw.ah_very_noice), Screen.stored(activity, shared()));
        Screen.tap(activity, 1, R.id.share);
        assertArrayEquals(Screen.raw(activity, R.raw.very_double_noice), Screen.stored(activity, shared()));
        assertEquals(0, Screen.interstitialsShown());

        // Sharing row 0 a second time must show the interstitial and must not add a second media
        // row under the same display name.
        Screen.tap(activity, 0, R.id.share);
        shared();
        assertEquals(1, Screen.interstitialsShown());
        try (Cursor rows = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.MediaColumns.DISPLAY_NAME + " = ?", new String[]{"Ah very noice .mp3"}, null)) {
            assertEquals(1, rows.getCount());
        }
    }

    @Test
    public void beforeQShareCopiesTheSoundToAFile() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screen.onAndroidP(() -> Screen.tap(activity, 17, R.id.share));
        String path = Environment.getExternalStorageDirectory() + "/jakeperaltasoundboard/Why.mp3";
        assertArrayEquals(Screen.raw(activity, R.raw.why_jake), Screen.stored(activity, shared()));
        // The file at the pre-Q path must hold the same bytes as the shared uri.
        assertArrayEquals(Screen.raw(activity, R.raw.why_jake), Screen.bytes(new FileInputStream(path)));
    }

    @Test
    public void beforeQAFailedCopyOpensNoChooser() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screen.blockSoundFolder();
        Screen.onAndroidP(() -> Screen.tap(activity, 17, R.id.share));
        // Nothing is started at all, so a failed copy opens neither the chooser nor any other
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The stream of the ACTION_SEND intent that the chooser just opened with. */
    private Uri shared() {
        // Takes the next started activity off the queue, so each call checks the newest share
        // exactly once.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mp3", send.getType());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }
}
