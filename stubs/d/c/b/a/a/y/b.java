package d.c.b.a.a.y;

/**
 * Stand-in for the mobile ads SDK (no ad service runs here): the status that initialising
 * ends with.
 */
public class b {
}
