/*
 * Sets default sounds through the row buttons and reads them back with RingtoneManager. It
 * compares the bytes behind each stored uri with the raw resource, using Screen.raw and
 * Screen.stored. The first two tests run at the test SDK level. The beforeQ tests grant storage
 * and wrap their taps in Screen.onAndroidP to cover the file copy and its media row.
 */
package com.solvano.jakeperaltasoundboard.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;

import com.solvano.jakeperaltasoundboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Screen.launch().get();
    }

    @Test
    public void eachButtonMakesItsSoundTheDefaultOfItsType() throws Exception {
        // Captured first to show that the ringtone button leaves the notification default alone.
        Uri notification = defaultOf(RingtoneManager.TYPE_NOTIFICATION);
        Screen.tap(activity, 0, R.id.ringtone);
        assertEquals(notification, defaultOf(RingtoneManager.TYPE_NOTIFICATION));
        Screen.tap(activity, 1, R.id.notification);
        // Interstitials count across the whole launch: two ringtone actions show none, and the
        // third shows one.
        assertEquals(0, Screen.interstitialsShown());
        Screen.tap(activity, 2, R.id.alarm);
        assertEquals(1, Screen.interstitialsShown());

        // Each default must open the same bytes as the raw sound of the row that was tapped: row 0
        // for ringtone, 1 for notification and 2 for alarm.
        assertArrayEquals(Screen.raw(activity, R.raw.ah_very_noice),
                Screen.stored(activity, defaultOf(RingtoneManager.TYPE_RINGTONE)));
        assertArrayEquals(Screen.raw(activity, R.raw.very_double_noice),
                Screen.stored(activity, defaultOf(RingtoneManager.TYPE_NOTIFICATION)));
        assertArrayEquals(Screen.raw(activity, R.raw.bapbapbap),
                Screen.stored(activity, defaultOf(RingtoneManager.TYPE_ALARM)));
    }

    @Test
    public void withoutWriteSettingsTheTapOpensItsScreenAndChangesNothing() {
        // Puts the write settings app op in errored mode, so the app finds the permission not
        // granted.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        Uri ringtone = defaultOf(RingtoneManager.TYPE_RINGTONE);
        Screen.tap(activity, 0, R.id.ringtone);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.example.jakeperaltasoundboard"), settings.getData());
        assertEquals("Please allow app to edit settings so your ringtone/notification can be updated",
                ShadowToast.getTextOfLatestToast());
        // The default is unchanged, so nothing is written before the user allows it.
        assertEquals(ringtone, defaultOf(RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void beforeQTheFileGetsOneMediaRowForItsPath() throws Exception {
        // Granted up front, so the tap runs its action directly instead of requesting the
        // permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screen.onAndroidP(() -> {
            // Two taps on the same row must still leave exactly one media row for the file's path.
            Screen.tap(activity, 17, R.id.ringtone);
            Screen.tap(activity, 17, R.id.ringtone);
        });
        // The label of row 17 is Why?, but its file is Why.mp3 in a folder on external storage, so
        // the question mark is not part of the file name.
        String path = Environment.getExternalStorageDirectory() + "/jakeperaltasoundboard/Why.mp3";
        try (Cursor rows = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.MediaColumns.DATA + " = ?", new String[]{path}, null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("Why?", rows.getString(rows.getColumnIndex(MediaStore.MediaColumns.TITLE)));
            assertEquals("audio/mp3", rows.getString(rows.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
            assertEquals(Screen.raw(activity, R.raw.why_jake).length,
                    rows.getLong(rows.getColumnIndex(MediaStore.MediaColumns.SIZE)));
            // The ringtone default must be the media uri built from that row's _ID. The row's
            // title, mime type and size come from the sound.
            assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(path),
                    rows.getLong(rows.getColumnIndex(MediaStore.MediaColumns._ID))), defaultOf(RingtoneManager.TYPE_RINGTONE));
        }
    }

    @Test
    public void beforeQAFailedCopyKeepsTheDefault() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Uri ringtone = defaultOf(RingtoneManager.TYPE_RINGTONE);
        // A plain file now takes the sound folder's name, so the copy cannot make its folder, and
        // the default must stay as it was.
        Screen.blockSoundFolder();
        Screen.onAndroidP(() -> Screen.tap(activity, 17, R.id.ringtone));
        assertEquals(ringtone, defaultOf(RingtoneManager.TYPE_RINGTONE));
    }

    private Uri defaultOf(int type) {
        return RingtoneManager.getActualDefaultRingtoneUri(activity, type);
    }
}
