/*
 * Stand-in for the mobile ads SDK (no ad service runs here): its log.
 */
package d.c.b.a.h.a;

import android.util.Log;

public class wf0 {
    public static final String TAG = "Ads";

    public static void b(String message) {
        Log.i(TAG, message);
    }

    public static void h(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
