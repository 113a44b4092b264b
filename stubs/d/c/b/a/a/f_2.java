/*
 * Stand-in for the mobile ads SDK (no ad service runs here): an ad request, made from its builder a.
 */
package d.c.b.a.a;

public class f_2 {

    /**
     * The builder is ignored here, while the SDK's request takes its settings from its builder.
     */
    public f_2(a builder) {
    }

    public static class a {
    }
}
