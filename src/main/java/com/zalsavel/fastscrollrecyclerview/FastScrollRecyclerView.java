package com.zalsavel.fastscrollrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import zalsavel.FastScrollController;
import zalsavel.FastScroller;
import zalsavel.Pausable;

/**
 * RecyclerView whose scroll position moves the thumb drawn by its FastScrollView.
 */
public class FastScrollRecyclerView extends RecyclerView implements FastScroller.ScrollListener {
    private final FastScrollController controller;
    private FastScrollView fastScrollView;
    Pausable fastScrollListener;

    public FastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new FastScrollController(context, this, attrs);
    }

    public void setFastScrollView(FastScrollView view) {
        fastScrollView = view;
        if (view != null) {
            view.setController(controller);
        }
    }

    /**
     * Told to pause while the thumb is dragged and to resume after.
     */
    public void setFastScrollListener(Pausable listener) {
        fastScrollListener = listener;
    }

    public void setFastScrollVisible(boolean visible) {
        controller.enabled = visible;
        controller.scroller.enabled = visible;
        onPositionChanged();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The thumb sits at the fraction of the scrollable height already scrolled.
        int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
        if (range > 0) {
            controller.scroller.updateThumbPosition(computeVerticalScrollOffset() / (float) range);
            onPositionChanged();
        }
    }

    @Override
    public void onPositionChanged() {
        if (fastScrollView != null) {
            fastScrollView.invalidate();
        }
    }
}
