/*
 * Stand-in for the mobile ads SDK (no ad service runs here): the interstitial. Every load
 * succeeds and hands a new one to the callback on the main thread; showing it only logs.
 */
package d.c.b.a.a.z;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.c.b.a.a.f_2;
import d.c.b.a.h.a.wf0;

public class a {

    /**
     * Ad unit id and request are ignored; the SDK loads the ad they name.
     */
    public static void b(Context context, String adUnitId, f_2 request, final b callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new a());
            }
        });
    }

    /**
     * Shows the interstitial over the activity.
     */
    public void e(Activity activity) {
        wf0.b("Interstitial shown");
    }
}
