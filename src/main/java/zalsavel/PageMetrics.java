/*
 * A mutable holder for three ints: width, height and padding.
 */
package zalsavel;

public final class PageMetrics {
    public int width;
    public int height;
    public int padding;
}
