/*
 * Stand-in for the mobile ads SDK (no ad service runs here): ends initialising: marks the
 * settings manager initialised and tells each queued listener once.
 */
package d.c.b.a.a.y.a;

import d.c.b.a.a.y.b;
import d.c.b.a.a.y.c;

import java.util.ArrayList;

public class q2 {
    private final r2 a;

    public q2(r2 manager) {
        a = manager;
    }

    public void a(b status) {
        ArrayList<c> listeners;
        synchronized (a.b) {
            a.d_4 = false;
            a.e = true;
            listeners = new ArrayList<>(a.c);
            a.c.clear();
        }
        for (c listener : listeners) {
            listener.onInitializationComplete(status);
        }
    }
}
