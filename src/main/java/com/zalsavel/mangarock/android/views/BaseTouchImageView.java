package com.zalsavel.mangarock.android.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Shared state of the zoomable image views: the image matrix, the view size, the fitted image
 * size and the zoom (currentScale, 1 = fitted). Subclasses build the gesture handling in init and
 * createTouchListener; the helpers here scale, move and clamp the matrix.
 */
public abstract class BaseTouchImageView extends AppCompatImageView {

    public enum TouchState { NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM }

    protected Matrix matrix = new Matrix();
    protected float[] matrixValues = new float[9];
    protected TouchState state = TouchState.NONE;
    protected int viewWidth;
    protected int viewHeight;
    /** Size of the image when fitted to the view at zoom 1. */
    protected float fitWidth;
    protected float fitHeight;
    protected float currentScale = 1f;
    protected float maxScale = 3f;
    protected float minScaleBound;
    protected float maxScaleBound;
    protected ImageView.ScaleType scaleType;
    protected GestureDetector gestureDetector;
    protected View.OnTouchListener userTouchListener;
    /** When set, a new image keeps the current zoom instead of being fitted afresh. */
    protected boolean keepMatrix;
    protected Bitmap imageBitmap;

    public BaseTouchImageView(Context context) {
        super(context);
        init(context);
    }

    public BaseTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseTouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /** Installs the subclass's touch listener and switches the view to matrix scaling. */
    public void init(Context context) {
        setClickable(true);
        if (matrix == null) {
            matrix = new Matrix();
            matrixValues = new float[9];
        }
        super.setScaleType(ImageView.ScaleType.MATRIX);
        super.setOnTouchListener(createTouchListener());
    }

    public abstract View.OnTouchListener createTouchListener();

    public abstract void resetZoom();

    public abstract void translateBy(float dx, float dy);

    public abstract float getMinZoom();

    public abstract void recenter();

    public abstract float computeOffset(int maxScroll, float originalOffset, int viewSize);

    public abstract PointF getOrigin();

    @Override
    public void setImageDrawable(Drawable drawable) {
        imageBitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        super.setImageDrawable(drawable);
    }

    @Override
    public void setScaleType(ImageView.ScaleType type) {
        // The view itself always draws through the matrix; the requested type only picks the fit.
        scaleType = type;
    }

    public float getMaxZoom() {
        return maxScale;
    }

    public float getCurrentZoom() {
        return currentScale;
    }

    protected void setState(TouchState state) {
        this.state = state;
    }

    /** Forgets the previous image's matrix, so the next fit starts from the fitted state. */
    protected void resetImageState() {
        if (matrix != null) {
            matrix.reset();
        }
    }

    protected boolean isMatrixSet() {
        return matrix != null && !matrix.isIdentity();
    }

    protected float getScaledWidth() {
        return fitWidth * currentScale;
    }

    protected float getScaledHeight() {
        return fitHeight * currentScale;
    }

    /**
     * Re-fits an image of the given size at the current zoom, centred, then runs the callback (if
     * any).
     */
    protected void applyScale(int drawableWidth, int drawableHeight, Runnable then) {
        float fit = Math.min(viewWidth / (float) drawableWidth, viewHeight / (float) drawableHeight);
        float scale = fit * currentScale;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - scale * drawableWidth) / 2f, (viewHeight - scale * drawableHeight) / 2f);
        if (then != null) {
            then.run();
        }
    }

    /**
     * Multiplies the zoom by the factor around the focus point, keeping the zoom inside
     * [minScaleBound, maxScaleBound].
     */
    protected void zoomTo(double factor, float focusX, float focusY, boolean stretchToBounds) {
        float original = currentScale;
        float target = (float) (currentScale * factor);
        if (target > maxScaleBound) {
            target = maxScaleBound;
        } else if (target < minScaleBound) {
            target = minScaleBound;
        }
        currentScale = target;
        float delta = original == 0 ? 1f : target / original;
        matrix.postScale(delta, delta, focusX, focusY);
        constrainTranslation();
    }

    /**
     * Keeps the image edges outside the view on each axis where the image is larger than the view,
     * and inside it where the image is smaller.
     */
    protected void constrainTranslation() {
        matrix.getValues(matrixValues);
        float dx = fixOffset(matrixValues[Matrix.MTRANS_X], viewWidth, getScaledWidth());
        float dy = fixOffset(matrixValues[Matrix.MTRANS_Y], viewHeight, getScaledHeight());
        if (dx != 0 || dy != 0) {
            matrix.postTranslate(dx, dy);
        }
    }

    private static float fixOffset(float offset, float viewSize, float contentSize) {
        float min;
        float max;
        if (contentSize <= viewSize) {
            min = 0;
            max = viewSize - contentSize;
        } else {
            min = viewSize - contentSize;
            max = 0;
        }
        if (offset < min) {
            return min - offset;
        }
        if (offset > max) {
            return max - offset;
        }
        return 0;
    }

    /** The image point (in drawable pixels) under the view point; clipped to the image when asked. */
    protected PointF viewToImagePoint(float x, float y, boolean clipToImage) {
        matrix.getValues(matrixValues);
        Drawable drawable = getDrawable();
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        float imageX = (x - matrixValues[Matrix.MTRANS_X]) * width / getScaledWidth();
        float imageY = (y - matrixValues[Matrix.MTRANS_Y]) * height / getScaledHeight();
        if (clipToImage) {
            imageX = Math.min(Math.max(imageX, 0), width);
            imageY = Math.min(Math.max(imageY, 0), height);
        }
        return new PointF(imageX, imageY);
    }
}
