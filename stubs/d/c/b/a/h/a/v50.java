package d.c.b.a.h.a;

/**
 * Stand-in for the mobile ads SDK (no ad service runs here): the creator of mediation
 * adapters, which the stand-in has none of.
 */
public class v50 {
}
