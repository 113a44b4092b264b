/*
 * Stand-in for the mobile ads SDK (no ad service runs here): initialises the settings
 * manager on a background thread.
 */
package d.c.b.a.a.y.a;

import android.content.Context;

import d.c.b.a.a.y.c;

public class n2 implements Runnable {
    private final r2 a;
    private final Context b;

    public n2(r2 manager, Context context, c listener) {
        a = manager;
        b = context;
    }

    @Override
    public void run() {
        a.d(b);
    }
}
