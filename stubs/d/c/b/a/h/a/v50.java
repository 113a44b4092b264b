/*
 * Stand-in for the mobile ads SDK (no ad service runs here): the creator of mediation
 * adapters, which the stand-in has none of.
 */
package d.c.b.a.h.a;

public class v50 {
}
