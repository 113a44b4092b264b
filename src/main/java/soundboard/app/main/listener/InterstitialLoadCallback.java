/*
 * The only write to the activity's interstitialAd field happens on load. A failure only logs, so
 * the field keeps whatever it held before, which is null if no load ever succeeded.
 */
package soundboard.app.main.listener;

import android.util.Log;

import com.solvano.jakeperaltasoundboard.ui.MainActivity;

import d.c.b.a.a.z.a;
import d.c.b.a.a.z.b;

/**
 * Hands the loaded interstitial to the activity; after a failure it stays null there.
 */
public class InterstitialLoadCallback extends b {
    private MainActivity activity;

    public InterstitialLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(a interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(String error) {
        Log.d(MainActivity.TAG, "Interstitial ad failed to load: " + error);
    }
}
