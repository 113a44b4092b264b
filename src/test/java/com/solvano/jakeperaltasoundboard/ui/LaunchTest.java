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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void listsTheSoundsInOrderWithTheBannerBelow() {
        MainActivity activity = Screen.launch().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(98, list.getAdapter().getItemCount());
        assertEquals("Ah very noice ", label(activity, 0));
        assertEquals("Literally write a song about myself", label(activity, 96));
        assertEquals("Rate this app", label(activity, 97));
        LinearLayout adContainer = activity.findViewById(R.id.adContainer);
        assertTrue(adContainer.getChildAt(0) instanceof i);
        assertNotNull(activity.interstitialAd);
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
    }

    private static String label(MainActivity activity, int position) {
        return ((TextView) Screen.row(activity, position).findViewById(R.id.soundName)).getText().toString();
    }
}
