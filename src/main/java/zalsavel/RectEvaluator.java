/*
 * Interpolates each edge of a Rect linearly for animations, either allocating a new Rect or
 * writing into one reused Rect.
 */
package zalsavel;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class RectEvaluator implements TypeEvaluator {
    private Rect mRect;
    public RectEvaluator() {
    }
    public RectEvaluator(Rect rect) {
        this.mRect = rect;
    }
    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Rect start = (Rect) startValue;
        Rect end = (Rect) endValue;
        // The int cast truncates toward zero; e.g. left 0 to 100 at fraction 0.25 gives 25.
        int i = start.left + (int)(fraction * (end.left - start.left));
        int j = start.top + (int)(fraction * (end.top - start.top));
        int k = start.right + (int)(fraction * (end.right - start.right));
        int l = start.bottom + (int)(fraction * (end.bottom - start.bottom));
        // With a reused Rect each call returns the same object, so callers must copy it before the
        // next evaluate.
        if (this.mRect == null)
            return new Rect(i, j, k, l);
        this.mRect.set(i, j, k, l);
        return this.mRect;
    }
}
