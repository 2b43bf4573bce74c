/*
 * Immutable FsEvent that holds an alpha value plus a height and a width.
 */
package zalsavel;

public final class ScrollConfig implements FsEvent {
    public final float alpha;
    public final int height;
    public final int width;

    public ScrollConfig(float alpha, int height, int width) {
        this.alpha = alpha;
        this.height = height;
        this.width = width;
    }

    // ignores its arguments and applies the default values
    private ScrollConfig(float alpha, int height, int width, int i) {
        this(100.0f, 100, 0);
    }

    /**
     * Goes through the private four-argument constructor, so the zeros passed here are discarded
     * and the result has alpha 100, height 100 and width 0.
     */
    public ScrollConfig() {
        this(0.0f, 0, 0, 7);
    }
}
