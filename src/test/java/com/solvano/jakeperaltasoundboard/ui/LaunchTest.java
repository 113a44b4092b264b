/*
 * Launches the app once per test and checks what the first screen holds and that lifecycle events
 * reach the banner. The label helper goes through Screen.row, which scrolls a row into view first,
 * because RecyclerView only builds views for rows near the visible window.
 */
package com.solvano.jakeperaltasoundboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvano.jakeperaltasoundboard.R;

import d.c.b.a.a.i;
import d.c.b.a.a.y.a.r2;
import d.c.b.a.h.a.wf0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void listsTheSoundsInOrderWithTheBannerBelow() {
        MainActivity activity = Screen.launch().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The count is 97 sounds plus the rate row: index 0 is the first sound, 96 the last, and
        // 97 the rate row. The first label really ends in a space.
        assertEquals(98, list.getAdapter().getItemCount());
        assertEquals("Ah very noice ", label(activity, 0));
        assertEquals("Literally write a song about myself", label(activity, 96));
        assertEquals("Rate this app", label(activity, 97));
        LinearLayout adContainer = activity.findViewById(R.id.adContainer);
        assertTrue(adContainer.getChildAt(0) instanceof i);
        assertTrue(r2.b().e);
        assertNotNull(activity.interstitialAd);
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
    }

    @Test
    public void pauseResumeAndDestroyReachTheBanner() {
        Screen.launch().pause().resume().destroy();
        // Only messages that start with Banner are kept, in log order. The expected list opens
        // with a resume because setup in Screen.launch resumes the activity before the test pauses
        // it.
        List<String> banner = ShadowLog.getLogsForTag(wf0.TAG).stream().map(log -> log.msg)
                .filter(message -> message.startsWith("Banner")).collect(Collectors.toList());
        assertEquals(List.of("Banner resumed", "Banner paused", "Banner resumed", "Banner destroyed"), banner);
    }

    private static String label(MainActivity activity, int position) {
        return ((TextView) Screen.row(activity, position).findViewById(R.id.soundName)).getText().toString();
    }
}
