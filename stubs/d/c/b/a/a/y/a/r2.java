/*
 * Stand-in for the mobile ads SDK (no ad service runs here): the settings manager, one
 * instance, that initialises the SDK once. Callers take its lock b to test and set the flags
 * d_4 (starting) and e (initialised) and to queue their listener in c.
 */
package d.c.b.a.a.y.a;

import android.content.Context;

import d.c.b.a.a.y.b;
import d.c.b.a.a.y.c;

import java.util.ArrayList;

public class r2 {
    private static r2 instance;

    public final Object b = new Object();
    public final ArrayList<c> c = new ArrayList<>();
    public boolean d_4;
    public boolean e;
    public final Object f = new Object();
    public x0 g;

    public static synchronized r2 b() {
        if (instance == null) {
            instance = new r2();
        }
        return instance;
    }

    /**
     * The status of the ended initialising.
     */
    public b a() {
        // An empty status here; the SDK's status holds each mediation adapter's state.
        return new b();
    }

    /**
     * Connects to the SDK's settings service.
     */
    public void e(Context context) {
        if (g == null) {
            g = new x0();
        }
    }

    /**
     * Initialises on the calling thread; the service then tells the listener it was given.
     */
    public void d(Context context) {
        g.a.a(a());
    }
}
