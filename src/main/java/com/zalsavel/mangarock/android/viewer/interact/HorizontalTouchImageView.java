/*
 * A TouchImageView variant for pages laid side by side. Its height comes from the drawable's
 * intrinsic height, limited by the measure spec. Panning moves the matrix on both axes, and the
 * pinch focal point is taken directly from the helper's spanCurrent and spanLast. Tiled loading is
 * enabled.
 */
package com.zalsavel.mangarock.android.viewer.interact;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import zalsavel.ScaleGestureHelper;

public class HorizontalTouchImageView extends TouchImageView {
    public HorizontalTouchImageView(Context context) {
        super(context);
    }

    public HorizontalTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final int measureHeight(int heightMeasureSpec) {
        // Needs a drawable to be set before measuring.
        int height = getDrawable().getIntrinsicHeight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        return measureSize(MeasureSpec.getMode(heightMeasureSpec), heightSize, height);
    }

    @Override
    public final void translateBy(float deltaX, float deltaY) {
        matrix.postTranslate(deltaX, deltaY);
    }

    @Override
    public final void setMatrixTranslateY(float[] matrixValues, float translateY) {
        // Keeps the caller's vertical translation unchanged, unlike the vertical variant.
        matrixValues[Matrix.MTRANS_Y] = translateY;
    }

    @Override
    protected final float getEventX(ScaleGestureHelper touchEventHelper) {
        return touchEventHelper.spanCurrent;
    }

    @Override
    protected final float getEventY(ScaleGestureHelper touchEventHelper) {
        return touchEventHelper.spanLast;
    }

    @Override
    protected final float getTranslateY() {
        // The matrix's vertical translation scaled by the payload's aspect ratio: -600 with a
        // ratio of 1.5 gives -400.
        return matrixValues[Matrix.MTRANS_Y] / payload.getAspectRatio();
    }

    @Override
    public final void loadVisibleTiles() {
        // getTranslateY reads matrixValues, so they are refreshed from the live matrix before the
        // base tile load.
        matrix.getValues(matrixValues);
        super.loadVisibleTiles();
    }

    @Override
    protected final boolean isTileable() {
        return true;
    }
}
