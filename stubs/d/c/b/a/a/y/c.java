package d.c.b.a.a.y;

/**
 * Stand-in for the mobile ads SDK (no ad service runs here): told once when initialising
 * has ended.
 */
public interface c {

    void onInitializationComplete(b status);
}
