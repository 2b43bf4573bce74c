package com.zalsavel.mangarock.android.common_ui.back;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lets the user drag the screen's content away from one edge to close the activity. While the
 * content moves, the listener gets the dragged share of the screen (0 to 1); released past a
 * quarter of the screen (or flung), the content slides out and the activity finishes, otherwise it
 * springs back. A scroll child that can still scroll towards the edge keeps the drag.
 */
public class SwipeBackLayout extends FrameLayout {
    private static final float FINISH_THRESHOLD = 0.25f;
    private static final float FLING_VELOCITY = 2000f;

    public enum DragEdge {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }

    public interface SwipeBackListener {
        void onSwipeProgress(float percentScrolled);
    }

    private final ViewDragHelper dragHelper;
    private DragEdge dragEdge = DragEdge.LEFT;
    private SwipeBackListener listener;
    private View scrollChild;
    private int offset;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        this.listener = listener;
    }

    public void setScrollChild(View view) {
        this.scrollChild = view;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean horizontal() {
        return dragEdge == DragEdge.LEFT || dragEdge == DragEdge.RIGHT;
    }

    private int range() {
        return horizontal() ? getWidth() : getHeight();
    }

    /** True while the scroll child can still scroll towards the drag edge. */
    private boolean childCanScroll() {
        if (scrollChild == null) {
            return false;
        }
        switch (dragEdge) {
            case LEFT:
                return scrollChild.canScrollHorizontally(-1);
            case RIGHT:
                return scrollChild.canScrollHorizontally(1);
            case TOP:
                return scrollChild.canScrollVertically(-1);
            default:
                return scrollChild.canScrollVertically(1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content() == null || childCanScroll()) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void finishActivity() {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == content();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return horizontal() ? range() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return horizontal() ? 0 : range();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (dragEdge == DragEdge.LEFT) {
                return Math.min(Math.max(left, 0), range());
            }
            if (dragEdge == DragEdge.RIGHT) {
                return Math.max(Math.min(left, 0), -range());
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (dragEdge == DragEdge.TOP) {
                return Math.min(Math.max(top, 0), range());
            }
            if (dragEdge == DragEdge.BOTTOM) {
                return Math.max(Math.min(top, 0), -range());
            }
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            offset = Math.abs(horizontal() ? left : top);
            float share = range() == 0 ? 0f : Math.min(1f, offset / (float) range());
            if (listener != null) {
                listener.onSwipeProgress(share);
            }
            if (share >= 1f) {
                finishActivity();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float velocity = horizontal() ? xvel : yvel;
            boolean towardsOut = (dragEdge == DragEdge.LEFT || dragEdge == DragEdge.TOP) ? velocity > FLING_VELOCITY : velocity < -FLING_VELOCITY;
            boolean out = towardsOut || offset > range() * FINISH_THRESHOLD;
            int target = out ? range() : 0;
            if (dragEdge == DragEdge.RIGHT || dragEdge == DragEdge.BOTTOM) {
                target = -target;
            }
            if (horizontal()) {
                dragHelper.settleCapturedViewAt(target, 0);
            } else {
                dragHelper.settleCapturedViewAt(0, target);
            }
            ViewCompat.postInvalidateOnAnimation(SwipeBackLayout.this);
        }
    }
}
