/*
 * Keeps the dots in step with a RecyclerView. attachToRecyclerView stores the list and SnapHelper,
 * rebuilds one dot per adapter item, and registers a scroll listener and an adapter observer,
 * removing any earlier registration of the same objects first. Scrolling selects the dot for the
 * item the SnapHelper currently snaps to. Adapter changes rebuild the dots only when the item
 * count differs from the dot count.
 */
package com.zalsavel.mangarock.android.viewer.readingbreak.browser.indicator;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import android.support.v7.widget.SnapHelper;

/**
 * Dots that follow the item a SnapHelper has snapped to.
 */
public class CircleIndicator extends BaseCircleIndicator {

    /**
     * Null until attachToRecyclerView, so adapter callbacks before then do nothing.
     */
    private RecyclerView recyclerView;
    /**
     * Runs on every scroll step but acts only when the snapped position changes; currentPosition
     * is updated after selectIndicator so the old dot can still be found and unselected.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            final int position = getSelectedPosition(recyclerView);
            // NO_POSITION means nothing is snapped, for example before layout, so the current dot
            // stays selected.
            if (position != RecyclerView.NO_POSITION && currentPosition != position) {
                selectIndicator(position);
                currentPosition = position;
            }
        }
    };
    /**
     * Every range callback funnels into onChanged, so one count comparison covers inserts,
     * removals, moves and changes.
     */
    private final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {


        @Override
        public final void onChanged() {
            super.onChanged();
            if (recyclerView == null) return;

            final int count;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                count = adapter.getItemCount();
            } else {
                count = 0;
            }

            // getChildCount here counts this indicator's dots, not the list's children; a change
            // that keeps the item count, such as a move, rebuilds nothing.
            if (count == getChildCount()) return;

            // Example: five dots, currentPosition 4, items drop to 3; 4 < 3 is false, so
            // currentPosition becomes NO_POSITION.
            currentPosition = currentPosition < count ? getSelectedPosition(recyclerView) : RecyclerView.NO_POSITION;
            rebuildIndicators();
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            onChanged();
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            onChanged();
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            onChanged();
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            onChanged();
        }

        @Override
        public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            onChanged();
        }

    };
    SnapHelper snapHelper;

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The unselected id comes before the selected one in the argument list.
     */
    public static void setUnselectedResource(CircleIndicator circleIndicator, int unselectedResId, int resId) {
        circleIndicator.setCiDrawable(resId);
        circleIndicator.setCiDrawableUnselected(unselectedResId);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void attachToRecyclerView(RecyclerView recyclerView, SnapHelper snapHelper) {
        this.recyclerView = recyclerView;
        this.snapHelper = snapHelper;
        // Set before the rebuild so a later selectIndicator unselects the right dot.
        currentPosition = getSelectedPosition(recyclerView);
        rebuildIndicators();
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
        // Only the adapter present at attach time is observed; an adapter set later is not.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            try {
                adapter.unregisterAdapterDataObserver(adapterDataObserver);
            } catch (IllegalStateException ignored) {
                // Not registered yet.
            }
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
    }

    private void rebuildIndicators() {
        // Old dots are removed first because addIndicators only appends; with no adapter or zero
        // items the row stays empty.
        removeAllViews();

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) return;

        final int count = adapter.getItemCount();
        if (count <= 0) return;

        final int selectedPosition = getSelectedPosition(recyclerView);
        addIndicators(count, selectedPosition);
    }

    /**
     * Returns the adapter position of the SnapHelper's snap view, or NO_POSITION when there is no
     * layout manager or no snap view.
     */
    private int getSelectedPosition(RecyclerView recyclerView) {
        int position = RecyclerView.NO_POSITION;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return position;

        View view = snapHelper.findSnapView(layoutManager);
        if (view != null) {
            position = layoutManager.getPosition(view);
        }

        return position;
    }


}
