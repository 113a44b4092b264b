/*
 * Stand-in for the mobile ads SDK (no ad service runs here): the base of an interstitial's
 * load callback.
 */
package d.c.b.a.a.z;

public abstract class b {

    public void onAdLoaded(a interstitialAd) {
    }

    public void onAdFailedToLoad(String error) {
    }
}
