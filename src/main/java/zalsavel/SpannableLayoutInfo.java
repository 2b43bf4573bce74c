/*
 * Immutable record of Spannable text with its start offset, underline flag, bounding edges, line
 * count, line height and ellipsize value.
 */
package zalsavel;

import android.text.Spannable;

public class SpannableLayoutInfo {
    public final float bottom;
    public final int ellipsize;
    public final float left;
    public final int lineCount;
    public final int lineHeight;
    public final float right;
    public final int start;
    public final Spannable text;
    public final float top;
    public final boolean underlined;

    /**
     * Arguments are stored as given with no checks; edges come in left, top, right, bottom order.
     */
    public SpannableLayoutInfo(Spannable text, int start, boolean underlined, float left, float top, float right, float bottom, int lineCount, int lineHeight, int ellipsize) {
        this.text = text;
        this.start = start;
        this.underlined = underlined;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.lineCount = lineCount;
        this.lineHeight = lineHeight;
        this.ellipsize = ellipsize;
    }
}
