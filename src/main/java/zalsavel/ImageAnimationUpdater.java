/*
 * Adapts a ValueAnimator to AnimatedImageView. The constructor captures every value the animation
 * needs, and on each animator tick they are passed unchanged, together with the animator, to
 * AnimatedImageView.applyAnimationFrame, which does the per-frame work.
 */
package zalsavel;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.zalsavel.mangarock.android.viewer.interact.AnimatedImageView;

public final class ImageAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        AnimatedImageView.applyAnimationFrame(this.view, this.startPoint, this.endPoint, this.startScale, this.endScale, this.scaleDelta, this.startX, this.startY, this.animateBounds, this.flags, this.matrixValues, this.drawable, this.width, this.height, this.tileSize, this.maxSize, it);
    }

    /**
     * The fields are forwarded in this same order on every frame, so a new value has to be added
     * both here and in the applyAnimationFrame call above.
     */
    public ImageAnimationUpdater(AnimatedImageView view, PointF startPoint, PointF endPoint, float startScale, float endScale, float scaleDelta, int startX, int startY, boolean animateBounds, boolean[] flags, float[] matrixValues, Drawable drawable, int width, int height, int tileSize, int maxSize) {
        this.view = view;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.startScale = startScale;
        this.endScale = endScale;
        this.scaleDelta = scaleDelta;
        this.startX = startX;
        this.startY = startY;
        this.animateBounds = animateBounds;
        this.flags = flags;
        this.matrixValues = matrixValues;
        this.drawable = drawable;
        this.width = width;
        this.height = height;
        this.tileSize = tileSize;
        this.maxSize = maxSize;
    }

    private final AnimatedImageView view;
    private final PointF startPoint;
    private final PointF endPoint;
    private final float startScale;
    private final float endScale;
    private final float scaleDelta;
    private final int startX;
    private final int startY;
    private final boolean animateBounds;
    /**
     * Both arrays are kept by reference and not copied, so the same array objects reach every
     * frame, and a caller that still holds them shares their contents.
     */
    private final boolean[] flags;
    private final float[] matrixValues;
    private final Drawable drawable;
    private final int width;
    private final int height;
    private final int tileSize;
    private final int maxSize;
}
