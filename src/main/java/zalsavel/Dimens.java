/*
 * Holds a global screen density that FastScroller multiplies its dp sizes by; it is 0 until
 * assigned.
 */
package zalsavel;

public final class Dimens {

    public static float density;

    Dimens() {
    }
}
