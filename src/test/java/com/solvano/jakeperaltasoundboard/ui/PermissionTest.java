/*
 * Checks the storage permission path the app takes before Android R. A tap without the permission
 * requests it, and the grant callback then runs the tapped action. The rationale dialog either
 * continues with that action's code or only closes. Only a denial while no rationale is due offers
 * the settings snackbar. Taps and results run inside Screen.onAndroidP so that the app takes its
 * pre-R branch.
 */
package com.solvano.jakeperaltasoundboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.solvano.jakeperaltasoundboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Before Android R, sharing and ringtones need the storage permission.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private MainActivity activity;

    @Before
    public void start() {
        activity = Screen.launch().get();
    }

    @Test
    public void aTapAsksForThePermissionAndTheGrantRunsItsAction() {
        // Nothing is granted after a fresh launch, so this tap only makes a request. Request code
        // 2 marks the ringtone action, and the default stays null until the result arrives.
        Screen.onAndroidP(() -> Screen.tap(activity, 0, R.id.ringtone));
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        // The result call is wrapped too, so the resumed action takes the same pre-Q and pre-R
        // branches as the tap did.
        Screen.onAndroidP(() -> activity.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED}));
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));

        Screen.onAndroidP(() -> Screen.tap(activity, 0, R.id.share));
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Empties the queue of started activities, so getNextStartedActivity below returns only
        // what the share result started.
        shadowOf(activity).clearNextStartedActivities();
        Screen.onAndroidP(() -> activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED}));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void theRationaleDialogContinuesWithTheActionsRequestCodeOrOnlyCloses() {
        // With a rationale due, each tap shows the dialog instead of requesting at once. Each call
        // returns the last request recorded after the answer.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        assertEquals(2, answerRationale(R.id.ringtone, DialogInterface.BUTTON_POSITIVE).requestCode);
        ShadowActivity.PermissionsRequest share = answerRationale(R.id.share, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, share.requestCode);

        // Not now makes no request, so the last recorded request is still the very object from the
        // positive share answer above.
        assertSame(share, answerRationale(R.id.share, DialogInterface.BUTTON_NEGATIVE));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void onlyADenialThatAndroidWillNotAskAgainShowsTheSettingsSnackbar() {
        // An empty result array, and then a denial while a rationale is still due, must both leave
        // no snackbar.
        activity.onRequestPermissionsResult(1, STORAGE, new int[0]);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        // Lets a posted snackbar appear before the lookup, so that its absence is meaningful.
        ShadowLooper.idleMainLooper();
        assertNull(activity.findViewById(R.id.snackbar_text));

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        activity.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        TextView text = activity.findViewById(R.id.snackbar_text);
        assertEquals(activity.getString(R.string.external_storage_snackbar_message), text.getText().toString());
        // The snackbar is expected to sit three parents below the activity's content view.
        assertEquals(android.R.id.content, ((View) text.getParent().getParent().getParent()).getId());
        activity.findViewById(R.id.snackbar_action).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.example.jakeperaltasoundboard"), settings.getData());
    }

    /**
     * Taps the row's button, checks the rationale dialog and answers it with the given button.
     */
    private ShadowActivity.PermissionsRequest answerRationale(int buttonId, int answer) {
        // Returns the last request Robolectric recorded, whether or not this answer made one;
        // callers compare results to tell the difference.
        Screen.onAndroidP(() -> Screen.tap(activity, 0, buttonId));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.external_storage_rationale_message),
                shadowOf(dialog).getMessage().toString());
        // The dialog is not cancelable, so only one of its two buttons can close it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(answer).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getLastRequestedPermission();
    }
}
