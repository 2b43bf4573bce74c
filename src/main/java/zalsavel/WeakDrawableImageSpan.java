/*
 * ImageSpan that keeps its drawable behind a weak reference, which getSize and draw both go
 * through. While the drawable is still reachable it is reused; otherwise it is fetched again from
 * getDrawable. draw shifts the image so that its middle lines up with the middle of the font's
 * ascent-to-descent band.
 */
package zalsavel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public final class WeakDrawableImageSpan extends ImageSpan {

    public WeakDrawableImageSpan(Drawable d) {
        super(d);
    }

    private WeakReference<Drawable> cachedDrawable;

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end,
                             Paint.FontMetricsInt fm) {
        Drawable drawable = getCachedDrawable();
        Rect rect = drawable.getBounds();
        // The paint's own metrics are copied into fm without being enlarged for the image, so the
        // line keeps the height of the text.
        if (fm != null) {
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            fm.ascent = fontMetricsInt.ascent;
            fm.descent = fontMetricsInt.descent;
            fm.top = fontMetricsInt.top;
            fm.bottom = fontMetricsInt.bottom;
        }
        // The reported width is bounds.right, which equals the image width only when the bounds
        // start at 0.
        return rect.right;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                           int y2, int bottom, Paint paint) {
        Drawable drawable = getCachedDrawable();
        canvas.save();
        int height = drawable.getIntrinsicHeight();
        int ascent = paint.getFontMetricsInt().ascent;
        int descent = paint.getFontMetricsInt().descent;
        int boundsBottom = drawable.getBounds().bottom;
        // Example: intrinsic height 30, ascent -20 and descent 5 give (30 - 5 - 20) / 2 = 2, so
        // the image is drawn 2 pixels lower than bottom-aligned; when bottom is the baseline plus
        // descent, this places its centre near the text's centre.
        int offset = (height - descent + ascent) / 2;
        canvas.translate(x, bottom - boundsBottom + offset);
        drawable.draw(canvas);
        // restore undoes the translate, so text drawn after the span is not shifted.
        canvas.restore();
    }

    /**
     * On first use, or after the weak reference has been cleared, this calls getDrawable and
     * caches the fresh result; otherwise it returns the cached drawable.
     */
    private Drawable getCachedDrawable() {
        Drawable result = null;
        WeakReference<Drawable> reference = cachedDrawable;
        if (reference != null) {
            result = reference.get();
        }
        if (result == null) {
            result = this.getDrawable();
            this.cachedDrawable = new WeakReference<>(result);
        }
        return result;
    }
}
