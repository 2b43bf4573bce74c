/*
 * Sizes for ChapterScroller's thumb, track and margin; a field left at 0 keeps the scroller's
 * default.
 */
package zalsavel;

public final class FastScrollerStyle {
    public int thumbHeight;
    public int thumbWidth;
    public int trackWidth;
    public int trackMargin;

    public FastScrollerStyle(int height, int width, int trackW, int trackM) {
        thumbHeight = height;
        thumbWidth = width;
        trackWidth = trackW;
        trackMargin = trackM;
    }
}
