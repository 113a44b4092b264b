/*
 * Stand-in for the mobile ads SDK (no ad service runs here): the client, one instance, that
 * holds the flag reader d.
 */
package d.c.b.a.a.y.a;

import d.c.b.a.h.a.yu;

public class s {
    public static final s a = new s();

    public final yu d = new yu();
}
