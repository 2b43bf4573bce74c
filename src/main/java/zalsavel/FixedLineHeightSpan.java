/*
 * Line-height span that edits a line's font metrics so that every line it covers is exactly the
 * fixed height. When the font is taller than that height, the metrics are cropped. When the font
 * is shorter, the extra space is added above and below the text.
 */
package zalsavel;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class FixedLineHeightSpan implements LineHeightSpan, IntValued{
    private final int lineHeight;

    FixedLineHeightSpan(float lineHeight) {
        // Rounds up, so a height of 18.2 becomes 19.
        this.lineHeight = (int) Math.ceil(lineHeight);
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        // The cases run from most to least overflow: descent alone, then ascent plus descent, then
        // ascent plus bottom, then top to bottom; the last branch grows the line.
        if (fm.descent > lineHeight) {
            fm.bottom = fm.descent = Math.min(lineHeight, fm.descent);

            fm.ascent = fm.top = 0;


        } else if (-fm.ascent + fm.descent > lineHeight) {
            fm.bottom = fm.descent;
            fm.ascent = fm.descent - lineHeight;
            fm.top = fm.ascent;


        } else if (-fm.ascent + fm.bottom > lineHeight) {
            fm.top = fm.ascent;
            fm.bottom = fm.top + lineHeight;

        } else if (-fm.top + fm.bottom > lineHeight) {
            fm.top = fm.bottom - lineHeight;

        } else {

            // Example: top −10, bottom 5 and line height 20 give need 5, so top becomes −13
            // (ceiling) and bottom 7 (floor), a span of exactly 20.
            int need = lineHeight - (-fm.top + fm.bottom);

            fm.top -= Math.ceil(need / 2f);
            fm.bottom += Math.floor(need / 2f);

            fm.ascent = fm.top;
            fm.descent = fm.bottom;
        }
    }
}
