/*
 * CropView shows a bitmap under a darkened overlay with a transparent crop hole centered in the
 * view, and lets the user move and pinch-scale the image behind that hole. One CropState object is
 * shared by drawing and touch handling. Its sizes are refreshed through updateState whenever the
 * view size or bitmap changes, and dispatchTouchEvent records pointer positions in it and adjusts
 * its offset and scale. onDraw draws the bitmap through a matrix built from that state, then
 * composites an overlay layer with the crop rectangle or oval erased.
 */
package com.zalsavel.mangarock.android.views.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import zalsavel.CropAttributes;
import zalsavel.CropState;
import zalsavel.TouchPoint;

public class CropView extends AppCompatImageView {
    /**
     * Paints, matrix and rects are created once and reused by every onDraw and drawBitmap call
     * instead of being allocated per frame.
     */
    private Paint overlayPaint = new Paint();
    private Paint bitmapPaint = new Paint();
    private Paint clearPaint = new Paint();
    private Matrix matrix = new Matrix();
    private RectF layerRect = new RectF();
    private RectF cropRect = new RectF();

    /**
     * A value of 0 cuts a rectangular hole in the overlay; any other value cuts an oval.
     */
    private int cropShape;

    /**
     * Shared between drawing and touch handling: it holds the pointer slots, the drag offset and
     * the scale that the touch code changes and drawBitmap applies.
     */
    public CropState state;

    public Bitmap bitmap;

    /**
     * Reset to 0 whenever a new bitmap is set.
     */
    public float rotation;

    public CropView(Context context) {
        super(context);
        init(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        CropAttributes attr = CropAttributes.obtain(context, attrs);

        state = new CropState(2, attr);
        cropShape = attr.cropShape;

        // Bitmap filtering smooths the image when the matrix scales it.
        bitmapPaint.setFilterBitmap(true);

        overlayPaint.setColor(attr.overlayColor);
        // CLEAR sets the covered pixels to fully transparent, so the paint's color has no visible
        // effect and the shape drawn with it becomes a hole.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without a bitmap, neither the image nor the overlay is drawn.
        if (bitmap == null)
            return;

        drawBitmap(canvas);

        int width = state.cropWidth;
        int height = state.cropHeight;

        int layerWidth = getWidth();
        int layerHeight = getHeight();

        // Subtraction binds tighter than the shift, so this is (layerWidth - width) / 2, which
        // centers the crop box; e.g. a 1080 px view with an 800 px crop gives offsetX 140.
        int offsetX = layerWidth - width >> 1;
        int offsetY = layerHeight - height >> 1;

        layerRect.set(0, 0, layerWidth, layerHeight);
        cropRect.set(offsetX, offsetY, offsetX + width, offsetY + height);

        // save layer
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // An offscreen layer is needed so the CLEAR cut-out erases only the overlay; drawn
            // straight onto the canvas, it would also erase the bitmap beneath and leave a hole
            // through the whole view. Before Android M, the overload that takes save flags is
            // used.
            canvas.saveLayer(layerRect, null, Canvas.ALL_SAVE_FLAG);
        } else {
            canvas.saveLayer(layerRect, null);
        }

        // draw overlay
        canvas.drawRect(0, 0, layerWidth, layerHeight, overlayPaint);

        // cut out crop rectangle/oval
        if (cropShape == 0) {
            canvas.drawRect(cropRect, clearPaint);
        } else {
            canvas.drawOval(cropRect, clearPaint);
        }

        // restore layer
        canvas.restore();
    }

    public void drawBitmap(Canvas canvas) {
        // The matrix is reset first so transforms from earlier frames don't accumulate; the state
        // supplies the whole transform each time.
        matrix.reset();
        state.applyToMatrix(matrix);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The view's width and height are only known here, after layout, so the state's sizes are
        // refreshed.
        updateState();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The state is updated before invalidating, so the next draw already uses the new bitmap's
        // size.
        rotation = 0;
        updateState();
        invalidate();
    }

    private void updateState() {
        // With no bitmap, sizes of 0 are passed.
        int bw = (bitmap == null) ? 0 : bitmap.getWidth();
        int bh = (bitmap == null) ? 0 : bitmap.getHeight();
        int vw = getWidth();
        int vh = getHeight();

        state.updateSizes(bw, bh, vw, vh);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The result of super is ignored, and true is always returned so this view keeps receiving
        // the rest of each gesture.
        super.dispatchTouchEvent(event);

        CropState touchState = state;
        int actionIndex = event.getActionIndex();
        // Events whose action index is beyond the tracked slots skip all tracking and only cause a
        // redraw.
        if (actionIndex < touchState.maxPointers) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_CANCEL) {
                for (int i = 0; i < touchState.maxPointers; i++) {
                    touchState.previousPoints[i] = null;
                    touchState.currentPoints[i] = null;
                }
            } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP) {
                // Slots are keyed by pointer index within the event, not by pointer id, so only
                // the slot at the lifting pointer's index is cleared.
                touchState.previousPoints[actionIndex] = null;
                touchState.currentPoints[actionIndex] = null;
            } else {
                // remember the last position of every tracked pointer
                for (int i = 0; i < touchState.maxPointers; i++) {
                    if (i < event.getPointerCount()) {
                        float x = event.getX(i);
                        float y = event.getY(i);
                        if (touchState.currentPoints[i] == null) {
                            touchState.currentPoints[i] = new TouchPoint(x, y);
                            touchState.previousPoints[i] = null;
                        } else {
                            if (touchState.previousPoints[i] == null) {
                                touchState.previousPoints[i] = new TouchPoint();
                            }
                            TouchPoint previous = touchState.previousPoints[i];
                            TouchPoint current = touchState.currentPoints[i];
                            previous.x = current.x;
                            previous.y = current.y;
                            current.x = x;
                            current.y = y;
                        }
                    } else {
                        touchState.previousPoints[i] = null;
                        touchState.currentPoints[i] = null;
                    }
                }
            }

            // one pointer: drag
            if (touchState.getActivePointerCount() == 1) {
                if (touchState.currentPoints[0] != null) {
                    TouchPoint previous;
                    if (touchState.previousPoints[0] != null) {
                        previous = touchState.previousPoints[0];
                    } else {
                        previous = touchState.currentPoints[0];
                    }
                    TouchPoint current = touchState.currentPoints[0];
                    TouchPoint delta = new TouchPoint(current.x - previous.x, current.y - previous.y);
                    touchState.offset.x += delta.x;
                    touchState.offset.y += delta.y;
                } else {
                    TouchPoint delta = new TouchPoint();
                    touchState.offset.x += delta.x;
                    touchState.offset.y += delta.y;
                }
            }

            // two pointers: pinch to scale
            if (touchState.getActivePointerCount() == 2) {
                TouchPoint current0 = touchState.currentPoints[0];
                TouchPoint current1 = touchState.currentPoints[1];
                TouchPoint currentSpan = new TouchPoint(current1.x - current0.x, current1.y - current0.y);
                TouchPoint previousSpan;
                if (touchState.previousPoints[0] != null && touchState.previousPoints[1] != null) {
                    TouchPoint previous0 = touchState.previousPoints[0];
                    TouchPoint previous1 = touchState.previousPoints[1];
                    previousSpan = new TouchPoint(previous1.x - previous0.x, previous1.y - previous0.y);
                } else {
                    previousSpan = new TouchPoint(current1.x - current0.x, current1.y - current0.y);
                }
                float currentDistance = (float) Math.sqrt(currentSpan.x * currentSpan.x
                        + currentSpan.y * currentSpan.y);
                float previousDistance = (float) Math.sqrt(previousSpan.y * previousSpan.y
                        + previousSpan.x * previousSpan.x);
                float scale = touchState.scale;
                if (previousDistance != 0) {
                    scale *= currentDistance / previousDistance;
                }
                if (scale < touchState.minScale) {
                    scale = touchState.minScale;
                }
                touchState.scale = scale > touchState.maxScale ? touchState.maxScale : scale;
                touchState.applyScale();
            }

            // Ending the touch comes after this event's drag or scale has been applied.
            if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_CANCEL) {
                touchState.endTouch();
            }
        }
        // A redraw is requested for every event, including ignored ones.
        invalidate();

        return true;
    }

}
