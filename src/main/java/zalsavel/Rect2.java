/*
 * Immutable rectangle with a stacking index; it is built from an origin plus a size but stores
 * edges.
 */
package zalsavel;

import android.support.annotation.Keep;

@Keep
public final class Rect2 {
    private final float left;
    private final float top;
    private final float right;
    private final float bottom;
    private final int zIndex;

    /**
     * Width and height are turned into right and bottom edges, e.g. left 10 and w 5 give right 15;
     * negative sizes are stored as given.
     */
    public Rect2(float left, float top, float w, float h, int zIndex) {
        this.left = left;
        this.top = top;
        this.right = left + w;
        this.bottom = top + h;
        this.zIndex = zIndex;
    }

    final float getLeft() {
        return left;
    }

    final float getTop() {
        return top;
    }

    final float getRight() {
        return right;
    }

    final float getBottom() {
        return bottom;
    }

    final int getZIndex() {
        return zIndex;
    }
}
