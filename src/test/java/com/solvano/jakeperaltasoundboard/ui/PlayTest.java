/*
 * Plays sounds by tapping their labels and inspects the MediaPlayer that the activity keeps in its
 * mediaPlayer field, through Robolectric's media player shadow. Screen.launch gives every source
 * media info, which the shadow needs before a player can be prepared.
 */
package com.solvano.jakeperaltasoundboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.solvano.jakeperaltasoundboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = Screen.launch();
        activity = controller.get();
    }

    @Test
    public void aTapPlaysTheSoundAnotherReplacesItAndPauseStopsIt() {
        Screen.tap(activity, 0, R.id.soundName);
        MediaPlayer first = activity.mediaPlayer;
        assertEquals(R.raw.ah_very_noice, shadowOf(first).getSourceResId());
        assertEquals(State.STARTED, shadowOf(first).getState());

        Screen.tap(activity, 1, R.id.soundName);
        MediaPlayer second = activity.mediaPlayer;
        // The first player ends released (END), not merely stopped, once a second sound starts.
        assertEquals(State.END, shadowOf(first).getState());
        assertEquals(R.raw.very_double_noice, shadowOf(second).getSourceResId());
        assertEquals(State.STARTED, shadowOf(second).getState());

        // Pausing the activity releases the current player and clears the field.
        controller.pause();
        assertEquals(State.END, shadowOf(second).getState());
        assertNull(activity.mediaPlayer);
    }

    @Test
    public void theTenthPlayShowsTheInterstitial() {
        // Nine plays of one row show no interstitial and the tenth shows one, counted from log
        // lines by Screen.interstitialsShown.
        for (int play = 1; play < 10; play++) {
            Screen.tap(activity, 2, R.id.soundName);
        }
        assertEquals(0, Screen.interstitialsShown());
        Screen.tap(activity, 2, R.id.soundName);
        assertEquals(1, Screen.interstitialsShown());
    }
}
