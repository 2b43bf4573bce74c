/*
 * Immutable holder of five int bounds; the constructor takes them in left, top, right, limit,
 * bottom order.
 */
package zalsavel;

public final class ViewBounds {
    public final int bottom;
    public final int left;
    public final int limit;
    public final int right;
    public final int top;

    public ViewBounds(int left, int top, int right, int limit, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.limit = limit;
        this.bottom = bottom;
    }
}
