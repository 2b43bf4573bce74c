package zalsavel;

import android.text.Spannable;

/**
 * Immutable layout data for a span of text.
 */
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

    public SpannableLayoutInfo(Spannable text2, int start2, boolean underlined2, float left2, float top2, float right2, float bottom2, int lineCount2, int lineHeight2, int ellipsize2) {
        // The Spannable is kept as passed, so later changes to it show through.
        this.text = text2;
        this.start = start2;
        this.underlined = underlined2;
        this.left = left2;
        this.top = top2;
        this.right = right2;
        this.bottom = bottom2;
        this.lineCount = lineCount2;
        this.lineHeight = lineHeight2;
        this.ellipsize = ellipsize2;
    }
}
