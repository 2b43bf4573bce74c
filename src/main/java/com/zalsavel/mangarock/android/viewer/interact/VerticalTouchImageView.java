/*
 * A TouchImageView variant for a vertically scrolled page. Panning and the matrix's vertical
 * translation are pinned to zero, so the vertical position instead comes from where the view sits
 * on screen. Pinch coordinates are turned into view-local ones by subtracting the view's screen
 * location. Tiled loading is disabled.
 */
package com.zalsavel.mangarock.android.viewer.interact;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import zalsavel.ScaleGestureHelper;

public class VerticalTouchImageView extends TouchImageView {
    private int[] locationBuffer = new int[2];

    public VerticalTouchImageView(Context context) {
        super(context);
    }

    public VerticalTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final int measureHeight(int heightMeasureSpec) {
        // With no payload, the raw image height is used; otherwise the payload's getOrientation
        // value.
        return payload != null ? payload.getOrientation() : (int) getRawImageHeight();
    }

    @Override
    public final void translateBy(float deltaX, float deltaY) {
        // Vertical drag is dropped here, because vertical movement belongs to the scrolling
        // parent.
        matrix.postTranslate(deltaX, 0);
    }

    @Override
    public final void setMatrixTranslateY(float[] matrixValues, float translateY) {
        matrixValues[Matrix.MTRANS_Y] = 0;
    }

    @Override
    protected final float getEventY(ScaleGestureHelper touchEventHelper) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Converts to view-local coordinates: a focal y of 900 with the view's top at 300 on
        // screen gives 600.
        return touchEventHelper.spanLast - location[1];
    }

    @Override
    protected final float getEventX(ScaleGestureHelper touchEventHelper) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return touchEventHelper.spanCurrent - location[0];
    }

    @Override
    protected final float getTranslateY() {
        getLocationOnScreen(locationBuffer);
        // The view's screen top scaled by the aspect ratio: -1200 with a ratio of 2 gives -600.
        // The buffer is reused, so no array is allocated per call.
        return locationBuffer[1] / payload.getAspectRatio();
    }

    @Override
    protected final boolean isTileable() {
        return false;
    }
}
