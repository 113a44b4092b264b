/*
 * Stand-in for the mobile ads SDK (no ad service runs here): an ad's size; g is the banner, 320 x 50 dp.
 */
package d.c.b.a.a;

public class g {
    public static final g g = new g(320, 50);

    public final int a;
    public final int b;

    public g(int width, int height) {
        a = width;
        b = height;
    }
}
