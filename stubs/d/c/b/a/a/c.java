/*
 * Stand-in for the mobile ads SDK (no ad service runs here): the base of a banner's listener.
 */
package d.c.b.a.a;

public abstract class c {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(String error) {
    }
}
