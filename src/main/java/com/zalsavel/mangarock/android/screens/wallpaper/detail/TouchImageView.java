/*
 * Shows an image that can be pinch-zoomed, double-tap-zoomed, dragged and flung by keeping its own
 * image matrix and pushing it with setImageMatrix after each change. Every touch goes through
 * TouchListener, which feeds the scale and gesture detectors first and then handles dragging
 * itself while the touch state is NONE, DRAG or FLING. ScaleListener, GestureListener,
 * ZoomAnimator and FlingRunnable set the same state field and read or update currentScale,
 * savedScale and the matrix. Animated zooms and flings are Runnables that re-post themselves with
 * postOnAnimation on each frame until they finish. Zoom changes are reported to an optional
 * WallpaperDetailViewCallbacks through onShow, onHide and onRetry.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.detail;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.Scroller;

import com.zalsavel.mangarock.android.views.BaseTouchImageView;

import zalsavel.WallpaperDetailViewCallbacks;

public class TouchImageView extends BaseTouchImageView {

    public ScaleGestureDetector scaleDetector;

    /**
     * Lower end of the zoom range, as a multiple of the fitted size.
     */
    private float minScale;
    /**
     * Scale at the end of the last pinch or animated zoom. onScaleEnd compares currentScale
     * against it to decide whether to snap to maxScale or minScale.
     */
    private float savedScale;
    /**
     * The most recent fling, kept so that a new fling or a finger-down can stop it.
     */
    private TouchImageView.FlingRunnable flingRunner;
    private WallpaperDetailViewCallbacks zoomListener;

    /**
     * Kept here because FlingRunnable needs a Context to build its scroller.
     */
    private Context context;

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public TouchImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    /**
     * The detectors are created before super.init runs. The scale limits are set after it, so
     * these defaults override anything the base class sets. With the defaults min 1 and max 3, the
     * bounds become 0.75 and 3.75.
     */
    @Override
    public final void init(Context context) {
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new TouchImageView.ScaleListener());
        gestureDetector = new GestureDetector(context, new TouchImageView.GestureListener());
        savedScale = 1f;

        super.init(context);

        // Falls back to FIT_CENTER only when the base class left no scale type.
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        }

        minScale = 1f;
        maxScale = 3f;
        minScaleBound = 0.75f * minScale;
        maxScaleBound = 1.25f * maxScale;
    }

    @Override
    public final View.OnTouchListener createTouchListener() {
        return new TouchListener();
    }

    public void setOnZoomListener(WallpaperDetailViewCallbacks listener) {
        zoomListener = listener;
    }

    /**
     * Stores the listener instead of installing it on the View, so TouchListener stays the view's
     * handler and calls this listener after its own work.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        userTouchListener = listener;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetImageState();
        fitImageMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Clearing keepMatrix and resetting both scales to 1 makes fitImageMatrix build a fresh
        // fitted matrix. setImageResource and setImageURI do not reset these.
        keepMatrix = false;
        super.setImageBitmap(bm);
        currentScale = 1f;
        savedScale = 1f;
        resetImageState();
        fitImageMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        keepMatrix = false;
        super.setImageDrawable(drawable);
        currentScale = 1f;
        savedScale = 1f;
        resetImageState();
        fitImageMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetImageState();
        fitImageMatrix();
    }

    /**
     * The overshoot bound follows the limit, for example max 4 gives a bound of 5.
     */
    public void setMaxZoom(float max) {
        maxScale = max;
        maxScaleBound = 1.25f * maxScale;
    }

    /**
     * For example, min 0.5 gives a bound of 0.375.
     */
    public void setMinZoom(float min) {
        minScale = min;
        minScaleBound = 0.75f * minScale;
    }

    /**
     * Both scales are set to minScale before the refit so that later comparisons in onDoubleTap
     * and onScaleEnd start from the minimum.
     */
    @Override
    public final void resetZoom() {
        currentScale = minScale;
        savedScale = minScale;
        fitImageMatrix();
    }

    /**
     * Only changes the matrix. Callers must constrain it and push it with setImageMatrix
     * themselves.
     */
    @Override
    public final void translateBy(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    @Override
    public final float getMinZoom() {
        return minScale;
    }

    @Override
    public final void recenter() {
        centerImage();
    }

    /**
     * Center the image in the view
     */
    private void centerImage() {
        constrainTranslation();
        matrix.getValues(matrixValues);
        if (getScaledWidth() < viewWidth) {
            matrixValues[Matrix.MTRANS_X] = (viewWidth - getScaledWidth()) / 2f;
        }

        if (getScaledHeight() < viewHeight) {
            matrixValues[Matrix.MTRANS_Y] = (viewHeight - getScaledHeight()) / 2f;
        }
        matrix.setValues(matrixValues);
    }

    @Override
    protected void onLayout(boolean viewChanged, int left, int top, int right, int bottom) {
        super.onLayout(viewChanged, left, top, right, bottom);
        // The size is stored before the refit because fitImageMatrix reads viewWidth and
        // viewHeight.
        viewWidth = right - left;
        viewHeight = bottom - top;
        fitImageMatrix();
    }

    private void fitImageMatrix() {

        Drawable drawable = getDrawable();
        // Zero intrinsic sizes are rejected because they are used as divisors below.
        if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            return;
        }
        if (matrix == null || imageBitmap == null) {
            return;
        }

        // Create a default matrix and center the image
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();

        // For example, a 1080x1920 view and a 2000x1000 drawable give scaleX 0.54 and scaleY 1.92.
        // FIT_CENTER then uses 0.54, CENTER_CROP uses 1.92, and CENTER_INSIDE uses min(1, 0.54) =
        // 0.54.
        float scaleX = viewWidth / (float) drawableWidth;
        float scaleY = viewHeight / (float) drawableHeight;

        switch (scaleType) {
            case CENTER:
                scaleY = scaleX = 1;
                break;

            case CENTER_CROP:
                scaleY = scaleX = Math.max(scaleX, scaleY);
                break;

            case CENTER_INSIDE:
                scaleY = scaleX = Math.min(1, Math.min(scaleX, scaleY));
                break;

            case FIT_CENTER:
                scaleY = scaleX = Math.min(scaleX, scaleY);
                break;

            case FIT_XY:
                break;

            // Every other scale type, including MATRIX, ends here.
            default:
                throw new UnsupportedOperationException("TouchImageView does not support FIT_START or FIT_END");
        }

        // Center the image
        float redundantXSpace = viewWidth - scaleX * drawableWidth;
        float redundantYSpace = viewHeight - scaleY * drawableHeight;
        fitWidth = viewWidth - redundantXSpace;
        fitHeight = viewHeight - redundantYSpace;

        // A fresh fit happens only when no matrix is set and keepMatrix is false. Otherwise the
        // current zoom is reapplied through applyScale with the new sizes.
        if (!isMatrixSet() && !keepMatrix) {
            matrix.setScale(scaleX, scaleY);
            matrix.postTranslate(redundantXSpace / 2, redundantYSpace / 2);
            currentScale = 1f;
        } else {
            applyScale(drawableWidth, drawableHeight, null);
        }

        constrainTranslation();
        setImageMatrix(matrix);
    }

    @Override
    public final float computeOffset(int maxScroll, float originalOffset, int viewSize) {
        return -((originalOffset - viewSize) * 0.5f);
    }

    /**
     * Tells callers whether the image can still pan toward the given direction, with 1px of
     * tolerance at each edge. For example, with a view 1080 wide, a scaled width of 2160 and x =
     * -1080, the sum 1080 + 1080 + 1 = 2161 is at least 2160, so a positive direction returns
     * false.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        matrix.getValues(matrixValues);
        float x = matrixValues[Matrix.MTRANS_X];

        if (getScaledWidth() < viewWidth) {
            return false;
        } else if (x >= -1 && direction < 0) {
            return false; // left boundary
        } else return !(Math.abs(x) + viewWidth + 1 >= getScaledWidth()) || direction <= 0;

    }

    @Override
    public final PointF getOrigin() {
        // Always the top-left corner.
        return new PointF(0, 0);
    }

    /**
     * Gesture Listener detects a single click or long click and passes that on to the view's listener.
     *
     * @see GestureDetector.SimpleOnGestureListener
     */
    final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            // Routing taps to performClick and performLongClick lets the standard click listeners
            // fire even though this class handles the raw touches.
            return performClick();
        }

        @Override
        public final void onLongPress(MotionEvent e) {
            performLongClick();
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The previous fling is stopped first so that two runnables never translate the matrix
            // at once. The new FlingRunnable sets the FLING state in its constructor.
            if (flingRunner != null) {
                flingRunner.stopFling();
            }
            flingRunner = new TouchImageView.FlingRunnable((int) velocityX, (int) velocityY);
            postOnAnimation(flingRunner);
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            boolean consumed = false;
            // Acts only when idle. A scale of exactly minScale zooms to maxScale and calls onShow,
            // and any other scale zooms to minScale and calls onHide. The exact float comparison
            // works after an animation because ZoomAnimator ends by assigning the target value
            // itself.
            if (state == TouchState.NONE) {
                float targetZoom = (currentScale == minScale) ? maxScale : minScale;

                if (targetZoom == maxScale) {
                    ZoomAnimator animator = new ZoomAnimator(targetZoom, e.getX(), e.getY(), false);
                    postOnAnimation(animator);
                    if (zoomListener != null) {
                        zoomListener.onShow();
                    }
                    consumed = true;
                } else {
                    ZoomAnimator animator = new ZoomAnimator(targetZoom, e.getX(), e.getY(), false);
                    postOnAnimation(animator);
                    if (zoomListener != null) {
                        zoomListener.onHide();
                    }
                    consumed = true;
                }
            }
            return consumed;
        }

        @Override
        public final boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

    }

    /**
     * Both detectors see every event before the drag logic. If ScaleListener switches the state to
     * ZOOM, the drag branch is skipped for the rest of the pinch.
     */
    final class TouchListener implements View.OnTouchListener {
        private PointF lastTouch = new PointF();

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);

            PointF pointF = new PointF(event.getX(), event.getY());

            if (state == TouchState.NONE || state == TouchState.DRAG || state == TouchState.FLING) {
                switch (event.getAction()) {
                    // A finger-down halts any running fling and starts a drag from this point.
                    case MotionEvent.ACTION_DOWN:
                        lastTouch.set(pointF);
                        if (flingRunner != null) {
                            flingRunner.stopFling();
                        }
                        setState(TouchState.DRAG);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (state == TouchState.DRAG) {
                            float deltaX = pointF.x - lastTouch.x;
                            float deltaY = pointF.y - lastTouch.y;
                            // Movement is ignored on an axis where the image fits inside the view,
                            // for example a scaled width of 900 in a 1080 view, so the image
                            // cannot drift there.
                            float fixDragTransX = (getScaledWidth() <= viewWidth) ? 0 : deltaX;
                            float fixDragTransY = (getScaledHeight() <= viewHeight) ? 0 : deltaY;
                            matrix.postTranslate(fixDragTransX, fixDragTransY);
                            constrainTranslation();
                            lastTouch.set(pointF.x, pointF.y);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        setState(TouchState.NONE);
                        break;
                }
            }

            // The matrix is pushed after every event, so changes made inside the detector
            // callbacks also show.
            setImageMatrix(matrix);

            // The user's listener runs after the view's own handling, and its result is ignored.
            // Returning true keeps the rest of the gesture coming to this listener.
            if (userTouchListener != null) {
                userTouchListener.onTouch(v, event);
            }

            return true;
        }
    }

    final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            // The ZOOM state stops TouchListener from treating pinch movement as a drag.
            setState(TouchState.ZOOM);
            return true;
        }

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            // Each step passes the incremental factor since the last callback to zoomTo, centred
            // on the pinch focus. onRetry is called on every step.
            zoomTo(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
            if (zoomListener != null) {
                zoomListener.onRetry();
            }
            return true;
        }

        /**
         * Ends a pinch in two stages. First, a scale outside [minScale, maxScale] is animated back
         * to the nearest limit. Then the direction relative to savedScale picks a snap: growing
         * goes to maxScale with onShow, shrinking goes to minScale with onHide. For example,
         * savedScale 1 ending at 1.4 animates to 3.
         */
        @Override
        public final void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
            setState(TouchState.NONE);
            boolean animateToZoomBoundary = false;
            float targetZoom = currentScale;
            if (currentScale > maxScale) {
                targetZoom = maxScale;
                animateToZoomBoundary = true;
            } else if (currentScale < minScale) {
                targetZoom = minScale;
                animateToZoomBoundary = true;
            }


            if (animateToZoomBoundary) {
                ZoomAnimator animator = new ZoomAnimator(targetZoom, viewWidth / 2, viewHeight / 2, true);
                TouchImageView.this.postOnAnimation(animator);
            }

            if (currentScale > savedScale) {
                ZoomAnimator animator = new ZoomAnimator(maxScale, viewWidth / 2, viewHeight / 2, true);
                TouchImageView.this.postOnAnimation(animator);
                if (zoomListener != null) {
                    zoomListener.onShow();
                }
            } else if (currentScale < savedScale) {
                ZoomAnimator animator = new ZoomAnimator(minScale, viewWidth / 2, viewHeight / 2, true);
                TouchImageView.this.postOnAnimation(animator);
                if (zoomListener != null) {
                    zoomListener.onHide();
                }
            }

            // Recorded here, before the animators run. Each animator overwrites savedScale with
            // its target when it finishes.
            savedScale = currentScale;
        }

    }

    /**
     * Animates the scale from its current value to a target over 500 ms. At the same time it moves
     * the chosen image point toward the view centre.
     */
    final class ZoomAnimator implements Runnable {

        private final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        private final PointF startFocusPoint;
        private final PointF endFocusPoint;
        private final float startScale;
        private final float targetScale;
        private final boolean zoomWithFocus;
        private long startTime;
        private float focusX;
        private float focusY;

        ZoomAnimator(float targetScale, float focusX, float focusY, boolean zoomWithFocus) {
            // The state is set at construction, so dragging and double-taps are held off until run
            // reaches the end.
            setState(TouchState.ANIMATE_ZOOM);
            this.startTime = System.currentTimeMillis();
            this.startScale = currentScale;
            this.targetScale = targetScale;
            this.zoomWithFocus = zoomWithFocus;

            // The result is used below as a point in drawable pixels, since it is divided by the
            // intrinsic size.
            PointF point = viewToImagePoint(focusX, focusY, false);
            this.focusX = point.x;
            this.focusY = point.y;

            // Used to translate between the origin and the focus
            matrix.getValues(matrixValues);
            Drawable drawable = getDrawable();
            float drawableWidth = drawable.getIntrinsicWidth();
            float drawableHeight = drawable.getIntrinsicHeight();
            // This is where that drawable point currently sits on screen: the translation plus the
            // point's fraction of the scaled size. For example, x 500 in a 2000-wide drawable
            // shown 1080 wide at translation 0 gives 270.
            float currentPointX = (matrixValues[Matrix.MTRANS_X] + (this.focusX / drawableWidth * getScaledWidth()));
            float currentPointY = (matrixValues[Matrix.MTRANS_Y] + (this.focusY / drawableHeight * getScaledHeight()));
            this.startFocusPoint = new PointF(currentPointX, currentPointY);
            this.endFocusPoint = new PointF(viewWidth / 2, viewHeight / 2);
        }

        @Override
        public final void run() {
            // Progress is linear in time, capped at 1, then eased.
            float percent = Math.min(1f, (System.currentTimeMillis() - startTime) / 500f);
            float interpolatedPercent = interpolator.getInterpolation(percent);
            float nextScale = startScale + (targetScale - startScale) * interpolatedPercent;

            // zoomTo takes a factor relative to currentScale, so the ratio is passed. For example,
            // current 1.5 and next 2 give about 1.333.
            double multiplier = (double) nextScale / currentScale;
            TouchImageView.super.zoomTo(multiplier, focusX, focusY, zoomWithFocus);

            // After the zoom, the focus point's new screen position is recomputed and the image is
            // shifted so the point lies on the eased path to the centre. centerImage then corrects
            // axes that are smaller than the view.
            float interpolatedX = startFocusPoint.x + ((endFocusPoint.x - startFocusPoint.x) * interpolatedPercent);
            float interpolatedY = startFocusPoint.y + ((endFocusPoint.y - startFocusPoint.y) * interpolatedPercent);

            PointF point;
            matrix.getValues(matrixValues);
            Drawable drawable = getDrawable();
            float drawableWidth1 = drawable.getIntrinsicWidth();
            float drawableHeight1 = drawable.getIntrinsicHeight();
            float currentPointX = (matrixValues[Matrix.MTRANS_X] + (focusX / drawableWidth1 * getScaledWidth()));
            float currentPointY = (matrixValues[Matrix.MTRANS_Y] + (focusY / drawableHeight1 * getScaledHeight()));
            point = new PointF(currentPointX, currentPointY);

            float deltaX = interpolatedX - point.x;
            float deltaY = interpolatedY - point.y;
            matrix.postTranslate(deltaX, deltaY);
            centerImage();
            setImageMatrix(matrix);

            // Re-posts until the eased progress reaches 1. It then assigns the exact target to
            // both scales, removing float drift, and returns to NONE.
            if (interpolatedPercent < 1f) {
                TouchImageView.this.postOnAnimation(this);
            } else {
                currentScale = targetScale;
                savedScale = targetScale;
                setState(TouchState.NONE);
            }
        }
    }

    /**
     * Drives the image by the deltas of a scroller's fling, one frame per run.
     */
    final class FlingRunnable implements Runnable {
        CompatScroller scrollerWrapper;
        int lastX;
        int lastY;

        FlingRunnable(int velocityX, int velocityY) {
            setState(TouchState.FLING);
            scrollerWrapper = new CompatScroller(context);

            matrix.getValues(matrixValues);
            int startX = (int) matrixValues[Matrix.MTRANS_X];

            int minX;
            int maxX;
            int startY = (int) matrixValues[Matrix.MTRANS_Y];
            int minY;
            int maxY;

            // When the image is wider than the view, the translation may range from viewWidth
            // minus the scaled width up to 0, for example [-1080, 0] for 2160 in a 1080 view.
            // Otherwise both limits equal the start, so that axis does not move.
            if (getScaledWidth() > viewWidth) {
                minX = viewWidth - (int) getScaledWidth();
                maxX = 0;
            } else {
                maxX = startX;
                minX = startX;
            }

            if (getScaledHeight() > viewHeight) {
                minY = viewHeight - (int) getScaledHeight();
                maxY = 0;
            } else {
                maxY = startY;
                minY = startY;
            }

            if (scrollerWrapper.useLegacyScroller) {
                scrollerWrapper.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
            } else {
                scrollerWrapper.overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
            }
            // The previous position is kept so run can apply only the change since the last frame.
            lastX = startX;
            lastY = startY;
        }

        public final void stopFling() {
            // Does nothing once run has dropped the scroller after it finished.
            if (scrollerWrapper != null) {
                setState(TouchState.NONE);
                if (scrollerWrapper.useLegacyScroller) {
                    scrollerWrapper.scroller.forceFinished(true);
                } else {
                    scrollerWrapper.overScroller.forceFinished(true);
                }
            }
        }

        @Override
        public final void run() {
            boolean animatedScrollFinished;
            // A finished scroller is released and the runnable is not re-posted. The state is not
            // changed here.
            if (scrollerWrapper.useLegacyScroller ? scrollerWrapper.scroller.isFinished() : scrollerWrapper.overScroller.isFinished()) {
                scrollerWrapper = null;
            } else {
                if (scrollerWrapper.useLegacyScroller) {
                    // computeScrollOffset returns true while the scroll is still moving, so the
                    // branch below runs on every frame in progress.
                    animatedScrollFinished = scrollerWrapper.scroller.computeScrollOffset();
                } else {
                    animatedScrollFinished = scrollerWrapper.overScroller.computeScrollOffset();
                }
                if (animatedScrollFinished) {
                    int newX = scrollerWrapper.useLegacyScroller ? scrollerWrapper.scroller.getCurrX() : scrollerWrapper.overScroller.getCurrX();
                    int newY = scrollerWrapper.useLegacyScroller ? scrollerWrapper.scroller.getCurrY() : scrollerWrapper.overScroller.getCurrY();
                    // Only the per-frame delta is applied, then it is constrained to the image
                    // edges before the next frame is posted.
                    int transX = newX - lastX;
                    int transY = newY - lastY;
                    lastX = newX;
                    lastY = newY;
                    matrix.postTranslate(transX, transY);
                    constrainTranslation();
                    setImageMatrix(matrix);
                    postOnAnimation(this);
                }
            }

        }
    }

    @TargetApi(9)
    final class CompatScroller {
        boolean useLegacyScroller;
        Scroller scroller;
        OverScroller overScroller;

        public CompatScroller(Context context) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                useLegacyScroller = true;
                scroller = new Scroller(context);
            } else {
                useLegacyScroller = false;
                overScroller = new OverScroller(context);
            }
        }
    }
}
