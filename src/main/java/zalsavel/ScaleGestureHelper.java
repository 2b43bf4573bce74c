/*
 * Holds scale-gesture state and turns it into a zoom factor, with an optional double-tap mode. The
 * constructor reads the touch slop and minimum span from the platform and resources. For apps
 * targeting API 19 or later it also wires a GestureDetector whose double tap records the tap point
 * and sets tapState to 1. getScaleFactor then derives the factor from the public fields
 * spanTarget, spanDelta, spanIncreasing and tapState.
 */
package zalsavel;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.zalsavel.mangarock.android.app.R;

public final class ScaleGestureHelper {
    private final Context context;
    public final ScaleListener listener;
    private final Handler handler;
    public GestureDetector gestureDetector;
    public boolean usesDoubleTap = false;
    public int tapState = 0;
    public float focusX;
    public float focusY;
    public float prevFocusX;
    public float deltaX;
    public float deltaY;
    public boolean usesSpanLimit = false;
    public int minSpan;
    public int touchSlop;
    public long startTime;
    public long eventTime;
    public boolean inProgress;
    public float spanStart;
    public float lastFocusX;
    public float spanLast;
    public float spanCurrent;
    public float spanTarget;
    public float spanDelta;
    public boolean spanIncreasing;

    /**
     * In plain mode the factor is spanTarget / spanDelta, for example 150 / 100 = 1.5, and it is
     * 1.0 when spanDelta is not positive.
     */
    public final float getScaleFactor() {
        float scaleFactor = 1.0F;
        if (tapState != 0) {
            boolean scaleUp;
            // In double-tap mode the direction comes from comparing spanTarget with spanDelta
            // against spanIncreasing. With target 150, delta 100 and spanIncreasing false, scaleUp
            // holds and the factor is 1 + 0.5 * 0.5 = 1.25; with spanIncreasing true it is 1 -
            // 0.25 = 0.75.
            if ((spanIncreasing && (spanTarget < spanDelta)) ||
                    (!spanIncreasing && (spanTarget > spanDelta))) {
                scaleUp = true;
            } else {
                scaleUp = false;
            }
            // Float division by a zero spanDelta yields infinity or NaN instead of throwing, and
            // the branch below discards that value by returning 1.0.
            float multiplier = 0.5F * Math.abs(1.0F - (spanTarget / spanDelta));
            if (spanDelta <= 0) {
                scaleFactor = 1.0F;
            } else if (scaleUp) {
                scaleFactor = 1.0F + multiplier;
            } else {
                scaleFactor = 1.0F - multiplier;
            }
        } else {
            if (spanDelta > 0) {
                scaleFactor = spanTarget / spanDelta;
            }
        }
        return scaleFactor;
    }

    public interface ScaleListener {
        boolean onScaleBegin(ScaleGestureHelper scaleGestureHelper);
        void onScale(ScaleGestureHelper scaleGestureHelper);
        boolean onScaleEnd(ScaleGestureHelper scaleGestureHelper);
    }

    /**
     * Default listener: begin returns false, end returns true and onScale does nothing, so
     * subclasses override only what they need.
     */
    public static class ScaleListenerAdapter implements ScaleListener {
        @Override
        public boolean onScaleBegin(ScaleGestureHelper scaleGestureHelper) {
            return false;
        }
        @Override
        public void onScale(ScaleGestureHelper scaleGestureHelper) {

        }
        @Override
        public boolean onScaleEnd(ScaleGestureHelper scaleGestureHelper) {
            return true;
        }
    }

    public ScaleGestureHelper(Context context, ScaleListener scaleListener) {
        this(context, scaleListener, null);
    }

    private ScaleGestureHelper(Context context, ScaleListener scaleListener, Handler handler) {
        this.context = context;
        this.listener = scaleListener;
        // Twice the platform's scaled touch slop.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
        this.minSpan = context.getResources().getDimensionPixelSize(R.dimen.config_minScalingSpan);
        this.handler = handler;

        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        // Targets above API 18 enable double-tap scaling.
        if (targetSdkVersion > 18) {
            this.usesDoubleTap = true;
        }
        if (usesDoubleTap && gestureDetector == null) {
            final ScaleGestureHelper gestureHelper = this;
            GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
                @Override
                public final boolean onDoubleTap(MotionEvent event) {
                    // The tap coordinates are stored in deltaX and deltaY, and tapState 1 switches
                    // getScaleFactor to its double-tap formula.
                    ScaleGestureHelper.this.deltaX = event.getX();
                    ScaleGestureHelper.this.deltaY = event.getY();
                    gestureHelper.tapState = 1;
                    return true;
                }
            };
            // Through the public constructor the handler is null, so GestureDetector creates its
            // own Handler on the current thread, which must therefore have a Looper, such as the
            // main thread.
            this.gestureDetector = new GestureDetector(this.context, gestureListener, this.handler);
        }

        // The span-limit flag is set only for targets above API 22.
        if (targetSdkVersion > 22)
            this.usesSpanLimit = true;
    }
}
