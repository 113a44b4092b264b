/*
 * Stand-in for the mobile ads SDK (no ad service runs here): initialises the settings
 * manager on the other background thread.
 */
package d.c.b.a.a.y.a;

import android.content.Context;

import d.c.b.a.a.y.c;

public class o2 extends n2 {

    public o2(r2 manager, Context context, c listener) {
        super(manager, context, listener);
    }
}
