/*
 * Stand-in for the mobile ads SDK (no ad service runs here): told once when initialising
 * has ended.
 */
package d.c.b.a.a.y;

public interface c {

    void onInitializationComplete(b status);
}
