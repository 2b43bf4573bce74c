/*
 * Animates a page image between two screen rectangles by rewriting its image matrix on each frame,
 * and can cross-fade it with an overlay bitmap drawn centred on the image. setup must run first,
 * because it stores the view model and the listeners that every animator gets. showBitmap places
 * the image at the source rectangle through applyRect and then calls animateBitmap. When both
 * rectangles are given, applyAnimationFrame builds each frame from the animator's fraction by
 * interpolating centre, scale and rotation, and onDraw paints the overlay at the position that
 * imageMatrix holds. imageMatrix, matrixValues, bitmapWidth and bitmapHeight are the state these
 * methods share.
 */
package com.zalsavel.mangarock.android.viewer.interact;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.zalsavel.mangarock.android.viewer.reader.recyclerview.ReaderViewModel;

import zalsavel.AnimatedImageRunnable;
import zalsavel.BasePage;
import zalsavel.ImageAnimationUpdater;
import zalsavel.ScaledPage;

public class AnimatedImageView extends AppCompatImageView {
    /**
     * Sentinel for offsetX, offsetY and startRotation; HideAnimatorListener puts all three back to
     * it when a transition ends.
     */
    static int UNSET = -1;
    float offsetX;
    float offsetY;
    ReaderViewModel viewModel;
    /**
     * The matrix handed to setImageMatrix; applyRect sets its entries directly, while
     * applyAnimationFrame rebuilds it from scratch on every frame.
     */
    Matrix imageMatrix = new Matrix();
    ScaledPage pendingState;
    RectProvider rectProvider;
    FractionListener fractionListener;
    private ValueAnimator.AnimatorUpdateListener zoomUpdateListener;
    private AnimatorListenerAdapter zoomListener;
    private ValueAnimator.AnimatorUpdateListener normalUpdateListener;
    private AnimatorListenerAdapter normalListener;
    private AnimatorListenerAdapter animateFinishListener = new HideAnimatorListener(this);
    /**
     * Scratch copy of the nine matrix entries; getCurrentScale refills it from imageMatrix before
     * reading.
     */
    private float[] matrixValues = new float[9];
    private Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap;
    private Rect drawRect = new Rect(0, 0, 0, 0);
    /**
     * Current drawn size of the overlay; it is -1 when no overlay is active and is interpolated on
     * each frame of a cross-fade.
     */
    private int bitmapWidth = -1;
    private int bitmapHeight = -1;
    float scale = 1;
    float startRotation;

    public AnimatedImageView(Context context) {
        super(context);
        pendingState = null;
        offsetX = UNSET;
        offsetY = UNSET;
        startRotation = UNSET;
        bitmap = null;
        initPaint();
    }

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pendingState = null;
        offsetX = UNSET;
        offsetY = UNSET;
        startRotation = UNSET;
        bitmap = null;
        initPaint();
    }

    public AnimatedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pendingState = null;
        offsetX = UNSET;
        offsetY = UNSET;
        startRotation = UNSET;
        bitmap = null;
        initPaint();
    }

    /**
     * overlayPaint draws the overlay bitmap in onDraw, and its alpha is the overlay's opacity.
     */
    private void initPaint() {
        overlayPaint.setTextSize(100);
        overlayPaint.setColor(Color.BLUE);
        overlayPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    }

    public void setup(ReaderViewModel model, AnimatorListenerAdapter normalListener, ValueAnimator.AnimatorUpdateListener normalUpdateListener, AnimatorListenerAdapter zoomListener, final ValueAnimator.AnimatorUpdateListener zoomUpdateListener, RectProvider rectProvider, FractionListener fractionListener) {
        viewModel = model;
        this.normalListener = normalListener;
        this.normalUpdateListener = normalUpdateListener;
        this.zoomListener = zoomListener;
        this.zoomUpdateListener = zoomUpdateListener;
        this.rectProvider = rectProvider;
        this.fractionListener = fractionListener;
    }

    /**
     * A null from leaves the matrix where it is. A null overlay keeps the previous overlay sizes.
     * A new overlay starts fully transparent, so the frames fade it in or out from there.
     */
    public final void showBitmap(Rect from, Rect to, boolean zoom, Bitmap overlay) {
        if (from != null) {
            applyRect(from);
        }
        bitmap = overlay;
        if (overlay != null) {
            bitmapWidth = overlay.getWidth();
            bitmapHeight = overlay.getHeight();
            overlayPaint.setAlpha(0);
        }
        animateBitmap(from, to, zoom, null);
    }

    void animateBitmap(Rect from, Rect to, boolean zoom, AnimatorListenerAdapter onAnimationEnd) {
        // Snaps the view's own alpha to 1 with a zero-length animation before the image animation
        // begins.
        animate().alpha(1.0f).setDuration(0).withEndAction(new AnimatedImageRunnable(this)).start();
        // With either rectangle missing, a zero-length animator still runs the chosen update and
        // end listeners, but nothing moves the image.
        if (to == null || from == null) {
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.addUpdateListener(zoom ? zoomUpdateListener : normalUpdateListener);
            animator.addListener(zoom ? zoomListener : normalListener);
            if (onAnimationEnd != null) {
                animator.addListener(onAnimationEnd);
            }
            animator.setDuration(0);
            animator.start();
        } else {
            Drawable drawable = getDrawable();
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();
            // This is the end scale of the animation: the scale at which the drawable's width
            // fills the target. For a target 540 wide and a drawable 1080 wide, the scale is 0.5.
            float fromScale = to.width() * 1.0f / drawableWidth;

            // The overlay bitmap grows or shrinks between its size and its size divided by this factor
            float imageScale = 0.28f;
            // When zooming, the overlay shrinks from its size divided by 0.28 down to its own
            // size; otherwise it grows the other way. For example, 280 px becomes 1000 px.
            int imageWidth = zoom ? (int) (bitmapWidth / imageScale) : bitmapWidth;
            int imageHeight = zoom ? (int) (bitmapHeight / imageScale) : bitmapHeight;
            int to_imageWidth = zoom ? bitmapWidth : (int) (bitmapWidth / imageScale);
            int to_imageHeight = zoom ? bitmapHeight : (int) (bitmapHeight / imageScale);

            imageMatrix.getValues(matrixValues);
            final PointF fromPoint = new PointF(from.centerX(), from.centerY());
            final PointF toPoint = new PointF(to.centerX(), to.centerY());
            final float startScale = getCurrentScale();

            // Recovers the current rotation from the matrix; each frame rotates by startRotation *
            // (1 - fraction), so the tilt unwinds to zero by the end.
            final float startRotation = (float) -Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]);

            final float finalFromScale = fromScale;
            animator.addUpdateListener(zoom ? zoomUpdateListener : normalUpdateListener);

            // One-element arrays let per-frame code change the fade state, and that state lasts
            // across the frames of this single animation.
            final boolean[] shouldFade = new boolean[]{false};
            final float[] fadeStart = new float[]{1};
            // These arguments come in the same order as applyAnimationFrame's parameters, without
            // the animator.
            animator.addUpdateListener(new ImageAnimationUpdater(this, toPoint, fromPoint, finalFromScale, startScale, startRotation, drawableWidth, drawableHeight, zoom, shouldFade, fadeStart, drawable,
                    to_imageWidth, imageWidth, to_imageHeight, imageHeight));

            animator.addListener(zoom ? zoomListener : normalListener);
            // The default is a HideAnimatorListener, which setAnimateFinish can replace. It is
            // attached only on this two-rectangle path.
            animator.addListener(animateFinishListener);
            if (onAnimationEnd != null) {
                animator.addListener(onAnimationEnd);
            }
            // With an overlay the motion decelerates; without one it overshoots slightly before
            // settling.
            animator.setInterpolator(bitmap != null ? new DecelerateInterpolator() : new OvershootInterpolator(0.55f));
            animator.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (bitmap != null && drawable != null) {
            float scale = getCurrentScale();
            // The image centre is the translation plus half the scaled size. With translation 100,
            // scale 0.5 and width 800, the centre is 300, and the overlay is centred there at its
            // current interpolated size.
            float imageCenterX = matrixValues[Matrix.MTRANS_X] + scale * drawable.getIntrinsicWidth() / 2;
            float imageCenterY = matrixValues[Matrix.MTRANS_Y] + scale * drawable.getIntrinsicHeight() / 2;
            int dstLeft = (int) imageCenterX - bitmapWidth / 2;
            int dstTop = (int) imageCenterY - bitmapHeight / 2;
            int dstRight = (int) imageCenterX + bitmapWidth / 2;
            int dstBottom = (int) imageCenterY + bitmapHeight / 2;
            drawRect.set(dstLeft, dstTop, dstRight, dstBottom);
            canvas.drawBitmap(bitmap, null, drawRect, overlayPaint);
        }
    }

    /**
     * Needs a drawable with a non-zero intrinsic width. Only scale and translation are written,
     * and skew entries stay as they were. For a rect at (20,40) that is 540 wide and a drawable
     * 1080 wide, the result is scale 0.5 with the top-left corner at (20,40).
     */
    void applyRect(Rect rect) {
        Drawable drawable = getDrawable();
        int drawableWidth = drawable.getIntrinsicWidth();
        float scale = (float) rect.width() / (float) drawableWidth;
        imageMatrix.getValues(matrixValues);
        matrixValues[Matrix.MSCALE_X] = scale;
        matrixValues[Matrix.MSCALE_Y] = scale;
        matrixValues[Matrix.MTRANS_X] = rect.left;
        matrixValues[Matrix.MTRANS_Y] = rect.top;
        imageMatrix.setValues(matrixValues);
        setImageMatrix(imageMatrix);
        setVisibility(VISIBLE);
    }

    public void setAnimateFinish(AnimatorListenerAdapter listener) {
        this.animateFinishListener = listener;
    }

    /**
     * The length of the matrix's x column gives the scale even when the matrix is rotated. At
     * scale 2 rotated 90°, MSCALE_X is 0 and MSKEW_X is -2, which gives 2.
     */
    private float getCurrentScale() {
        imageMatrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewX = matrixValues[Matrix.MSKEW_X];
        return (float) Math.sqrt((scaleX * scaleX) + (skewX * skewX));
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // The requested type is ignored, because imageMatrix only takes effect under MATRIX
        // scaling.
        super.setScaleType(ScaleType.MATRIX);
    }

    public static void applyAnimationFrame(final AnimatedImageView view, PointF toPoint, PointF fromPoint, float finalFromScale, float startScale, float startRotation, int drawableWidth, int drawableHeight, boolean zoom, boolean[] shouldFade, float[] startAlpha, Drawable drawable, int to_imageWidth, int imageWidth, int to_imageHeight, int imageHeight, ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        float midPointX = fromPoint.x + (toPoint.x - fromPoint.x) * fraction;
        float midPointY = fromPoint.y + (toPoint.y - fromPoint.y) * fraction;
        float midScale = startScale + (finalFromScale - startScale) * fraction;
        // The frame is built in this order: rotate, then (through preTranslate) move the
        // drawable's centre to the origin, so the rotation and scaling happen about the centre;
        // finally scale and move to the interpolated point. At fraction 0.5, going from (100,200)
        // to (300,400) with scale 1 to 0.5, the centre is (200,300) and the scale is 0.75.
        view.imageMatrix.setRotate((float) Math.toDegrees(startRotation * (1 - fraction)));
        view.imageMatrix.preTranslate(-drawableWidth / 2, -drawableHeight / 2);
        view.imageMatrix.postScale(midScale, midScale);
        view.imageMatrix.postTranslate(midPointX, midPointY);
        if (!(view.viewModel.currentPage.getValue() instanceof ScaledPage)) {
            // Cross-fade between the drawable and the overlay bitmap
            float alpha = 1;
            if (zoom) {
                // A zoom fade starts only after 100 ms of play time. It records 1 - fraction at
                // that moment, so the drawable's alpha falls from 1 to 0 over the rest of the
                // animation. If the fraction is 0.3 at 100 ms, startAlpha is 0.7, and at fraction
                // 0.65 the alpha is 0.35 / 0.7 = 0.5.
                if (animation.getCurrentPlayTime() >= 100 && !shouldFade[0]) {
                    startAlpha[0] = 1 - fraction;
                    shouldFade[0] = true;
                }
                if (shouldFade[0]) {
                    alpha = (1 - fraction) / startAlpha[0];
                }
            } else {
                alpha = fraction;
            }
            // The drawable and the overlay always get complementary alphas; on a non-zoom run the
            // drawable fades in as the overlay fades out.
            view.overlayPaint.setAlpha((int) (255 * (1 - alpha)));
            drawable.setAlpha((int) (255 * alpha));
            view.bitmapWidth = (int) (imageWidth + (to_imageWidth - imageWidth) * fraction);
            view.bitmapHeight = (int) (imageHeight + (to_imageHeight - imageHeight) * fraction);
            view.imageMatrix.getValues(view.matrixValues);
        }
        // On the final frame the overlay is dropped, so onDraw stops painting it.
        if (1.0f == fraction) {
            view.bitmapWidth = view.bitmapHeight = -1;
            view.bitmap = null;
        }
        view.setImageMatrix(view.imageMatrix);
    }

    public interface RectProvider {
        Rect getTargetRect(boolean zoom, BasePage viewModel);
    }

    public interface FractionListener {
        void onFraction(float fraction);
    }

    public static void makeVisible(AnimatedImageView view) {
        view.setVisibility(View.VISIBLE);
    }
}
