/*
 * Stand-in for the mobile ads SDK (no ad service runs here): a flag and its value; a and b
 * say whether to initialise on a background thread, and both are off.
 */
package d.c.b.a.h.a;

public class iw {
    public static final iw a = new iw(false);
    public static final iw b = new iw(false);

    private final Object c;

    public iw(Object value) {
        c = value;
    }

    public Object e() {
        return c;
    }
}
