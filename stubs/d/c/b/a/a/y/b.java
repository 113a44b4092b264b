/*
 * Stand-in for the mobile ads SDK (no ad service runs here): the status that initialising
 * ends with.
 */
package d.c.b.a.a.y;

public class b {
}
