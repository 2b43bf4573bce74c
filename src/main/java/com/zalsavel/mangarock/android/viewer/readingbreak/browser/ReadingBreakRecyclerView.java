/*
 * A RecyclerView that, when laid out by a LinearLayoutManager, decides for each move-type touch
 * event whether the list or the item under the finger gets it. On ACTION_DOWN it records the down
 * point and picks the first RelativeLayout child whose on-screen visible rect holds the raw touch
 * point; ACTION_UP clears that state. Later move, hover-move and scroll events go to that child
 * instead of the list when there are two or more pointers, when the child's image view reports its
 * scaleDetector in progress or that it can scroll horizontally, or when the drag crosses the
 * list's axis beyond touch slop.
 */
package com.zalsavel.mangarock.android.viewer.readingbreak.browser;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.zalsavel.mangarock.android.app.R;

public final class ReadingBreakRecyclerView extends RecyclerView {

    /**
     * View-local coordinates of the last ACTION_DOWN, reset to 0 on ACTION_UP; every dx/dy is
     * measured from here, not from the previous event.
     */
    private float downX, downY;
    private final int[] location = new int[2];
    /**
     * Reused buffer for getGlobalVisibleRect, so each ACTION_DOWN does not allocate a new Rect.
     */
    private final Rect visibleRect = new Rect();
    /**
     * Platform touch slop in pixels for this display; a cross-axis drag must exceed it before it
     * counts as the item's gesture.
     */
    private int touchSlop;
    /**
     * Item found on ACTION_DOWN; null when no RelativeLayout child holds the point, and after
     * ACTION_UP.
     */
    private View touchedView;

    public ReadingBreakRecyclerView(Context context) {
        super(context);
        final ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
    }

    public ReadingBreakRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
    }

    public ReadingBreakRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final LayoutManager layoutManager = getLayoutManager();
        // The routing below needs the orientation, so any other layout manager gets plain
        // RecyclerView behaviour.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();

                {
                    View intersectView = null;
                    if (layoutManager instanceof LinearLayoutManager) {
                        final int childCount = getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            final View view = getChildAt(i);
                            if (!(view instanceof RelativeLayout)) continue;

                            // getGlobalVisibleRect gives screen-based coordinates, so the point is
                            // tested with getRawX/getRawY rather than the view-local getX/getY.
                            view.getGlobalVisibleRect(visibleRect);
                            if (visibleRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                                intersectView = view;
                                break;
                            }
                        }
                    }
                    touchedView = intersectView;
                }

                // The down event still reaches the list so it can begin its own tracking.
                return super.dispatchTouchEvent(ev);

            case MotionEvent.ACTION_UP:
                downX = 0;
                downY = 0;
                touchedView = null;
                return super.dispatchTouchEvent(ev);

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_HOVER_MOVE:
            case MotionEvent.ACTION_SCROLL:
                // Only these actions fall through to the routing decision below.
                break;

            default:
                return super.dispatchTouchEvent(ev);
        }

        // Example for a horizontal list with touchSlop 16: down at (100,100), move to (110,140)
        // gives dx 10 and dy 40; 40 > 10 and 40 > 16, so the gesture goes to the item.
        final int dx = (int) (ev.getX() - downX);
        final int dy = (int) (ev.getY() - downY);
        final boolean isHorizontal = ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL;

        if (touchedView == null) return super.dispatchTouchEvent(ev);

        final ReadingBreakImageView imageView = (ReadingBreakImageView) touchedView.findViewById(R.id.imageView);
        if ((imageView == null)) {
            return super.dispatchTouchEvent(ev);
        }

        // A gesture across the list's scroll direction belongs to the touched item
        boolean needToProcessScrollGesture;
        if (isHorizontal) {
            needToProcessScrollGesture = Math.abs(dy) > Math.abs(dx) && touchSlop < Math.abs(dy);
        } else {
            needToProcessScrollGesture = Math.abs(dx) > Math.abs(dy) && touchSlop < Math.abs(dx);
        }

        // Any one of these sends the event to the item; canScrollHorizontally(-dx) checks the
        // direction opposite to the finger's travel, and it is checked whatever the list's
        // orientation.
        if ((ev.getPointerCount() >= 2
                || (imageView.scaleDetector != null && imageView.scaleDetector.isInProgress()))
                || (imageView.canScrollHorizontally(-dx)) || needToProcessScrollGesture) {
            // Let the touched item handle it
            if (touchedView != null) {
                // Shift the event from list coordinates into the child's own coordinates, then
                // undo the shift so the event is unchanged once this method returns.
                final float offsetX = getScrollX() - touchedView.getLeft();
                final float offsetY = getScrollY() - touchedView.getTop();
                ev.offsetLocation(offsetX, offsetY);
                touchedView.dispatchTouchEvent(ev);
                ev.offsetLocation(-offsetX, -offsetY);
            }
            // Consumed here, so the list itself does not scroll for this event.
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
