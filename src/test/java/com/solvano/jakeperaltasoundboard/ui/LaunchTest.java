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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void listsTheSoundsInOrderWithTheBannerBelow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(98, list.getAdapter().getItemCount());
        assertEquals("Ah very noice ", label(list, 0));
        assertEquals("Literally write a song about myself", label(list, 96));
        assertEquals("Rate this app", label(list, 97));
        LinearLayout adContainer = activity.findViewById(R.id.adContainer);
        assertTrue(adContainer.getChildAt(0) instanceof i);
        assertNotNull(activity.interstitialAd);
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
    }

    static String label(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.soundName)).getText().toString();
    }
}
