/*
 * Stand-in for the mobile ads SDK (no ad service runs here): its two background executors.
 */
package d.c.b.a.h.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class lf0 {
    public static final Executor a = Executors.newCachedThreadPool();
    public static final Executor b = Executors.newSingleThreadExecutor();
}
