/*
 * Launches the app with the host pieces a device would supply, then acts on it as a user would. It
 * scrolls a row into view, clicks one of its views, counts interstitial log lines and reads bytes
 * back. Each helper idles the main looper after acting, so posted work such as list layout or a
 * snackbar is done before the caller checks.
 */
package com.solvano.jakeperaltasoundboard.ui;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.solvano.jakeperaltasoundboard.R;

import d.c.b.a.h.a.wf0;

import host.MediaStoreStandIn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * What the tests see of the started app and tap in it, as a user would.
 */
final class Screen {

    /**
     * Does the host's part, as a device has it (the media store, each sound's length: the
     * placeholders last 0.4 s), and starts the app. Each test's storage folders are new, so
     * FileProvider forgets the folders of the test before, as a new process would.
     */
    static ActivityController<MainActivity> launch() {
        // FileProvider caches path strategies per authority in the static sCache map. An empty map
        // makes the next lookup read the new test's storage folders.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // Registers MediaStoreStandIn under MediaStore.AUTHORITY, so the app's media uris resolve
        // during tests.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // Every source reports a 400 ms duration and a 0 ms preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(400, 0));
        // setup runs create, start, resume and visible, so the list is laid out when this returns.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // RecyclerView only builds holders near the visible window, so a far position such as 97
        // must be scrolled to and laid out before findViewHolderForAdapterPosition returns it.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(MainActivity activity, int position, int viewId) {
        row(activity, position).findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
    }

    static long interstitialsShown() {
        return ShadowLog.getLogsForTag(wf0.TAG).stream()
                .filter(log -> log.msg.equals("Interstitial shown")).count();
    }

    /**
     * Runs the action as on Android P, where the app takes its pre-Q and pre-R branches.
     */
    static void onAndroidP(Runnable action) {
        int sdk = Build.VERSION.SDK_INT;
        // The finally block restores the real SDK_INT even when the action throws, so later code
        // sees the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            action.run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /**
     * Puts a file where the app's sound folder goes before Android R, so no sound can be copied.
     */
    static void blockSoundFolder() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "jakeperaltasoundboard");
        folder.getParentFile().mkdirs();
        // Makes a plain file with the folder's name, so any later attempt to create the folder
        // there fails.
        folder.createNewFile();
    }

    static byte[] bytes(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    static byte[] raw(MainActivity activity, int resId) throws IOException {
        return bytes(activity.getResources().openRawResource(resId));
    }

    static byte[] stored(MainActivity activity, Uri uri) throws IOException {
        return bytes(activity.getContentResolver().openInputStream(uri));
    }
}
