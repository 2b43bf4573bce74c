/*
 * ValueAnimator update listener for TouchImageView zooms. It holds the start and end points,
 * matrix values, scale and ZoomParams chosen when the animation was set up, and on every frame it
 * forwards them with the animator to TouchImageView.onZoomAnimationUpdate.
 */
package zalsavel;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;

public final class TouchImageAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        // The captured values stay the same from frame to frame; only the animator argument
        // changes per call.
        TouchImageView.onZoomAnimationUpdate(this.view, this.startX, this.startY, this.matrix, this.startPoint, this.endPoint, this.animateBounds, this.scale, this.callback, it);
    }

    public TouchImageAnimationListener(TouchImageView view, float startX, float startY, float[] matrix, PointF startPoint, PointF endPoint, boolean animateBounds, float scale, TouchImageView.ZoomParams callback) {
        super();
        this.view = view;
        this.startX = startX;
        this.startY = startY;
        this.matrix = matrix;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.animateBounds = animateBounds;
        this.scale = scale;
        this.callback = callback;
    }

    private final TouchImageView view;
    private final float startX;
    private final float startY;
    /**
     * Kept by reference, so the same float array reaches onZoomAnimationUpdate on each frame.
     */
    private final float[] matrix;
    private final PointF startPoint;
    private final PointF endPoint;
    private final boolean animateBounds;
    private final float scale;
    private final TouchImageView.ZoomParams callback;
}
