/*
 * Holds a single private integer index that starts at zero.
 */
package zalsavel;

public class PositionHolder {
    private int index = 0;
}
