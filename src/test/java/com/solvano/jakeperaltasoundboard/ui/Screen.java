package com.solvano.jakeperaltasoundboard.ui;

import android.provider.MediaStore;
import android.view.View;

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

/**
 * What the tests see of the started app and tap in it, as a user would.
 */
final class Screen {

    /**
     * Does the host's part, as a device has it (the media store, each sound's length: the
     * placeholders last 0.4 s), and starts the app.
     */
    static ActivityController<MainActivity> launch() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(400, 0));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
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
}
