/*
 * Logs under MainActivity.TAG when the banner it listens to loads, or fails with the given error
 * text; it holds no state.
 */
package soundboard.app.main.listener;

import android.util.Log;

import com.solvano.jakeperaltasoundboard.ui.MainActivity;

import d.c.b.a.a.c;

/**
 * The banner's listener; logs its load and its failure.
 */
public class BannerAdListener extends c {

    public BannerAdListener(MainActivity activity) {
    }

    @Override
    public void onAdLoaded() {
        Log.d(MainActivity.TAG, "Banner ad loaded");
    }

    @Override
    public void onAdFailedToLoad(String error) {
        Log.d(MainActivity.TAG, "Banner ad failed to load: " + error);
    }
}
