/*
 * Stand-in for the mobile ads SDK (no ad service runs here): the flag reader; Y7 allows
 * initialising on a background thread, and is off.
 */
package d.c.b.a.h.a;

import android.content.Context;

public class yu {
    public static final iw Y7 = new iw(false);

    /**
     * Loads the flags for the context; the stand-in's flags are fixed.
     */
    public static void c(Context context) {
    }

    public Object a(iw flag) {
        return flag.e();
    }
}
