package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snap helper that also reports to ItemScrollCallbacks how far the snapped item is from its rest
 * position.
 */
public final class RecyclerScrollTracker extends EdgeSnapHelper {

    private RecyclerView recyclerView;

    ItemScrollCallbacks itemScrollCallbacks;

    public RecyclerScrollTracker(ItemScrollCallbacks itemScrollCallbacks) {
        this.itemScrollCallbacks = itemScrollCallbacks;
    }

    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        // The super call runs first; after that the scroll listener is moved to the new list.
        super.attachToRecyclerView(recyclerView);

        // Attaching the same list twice is a no-op, so the listener is never registered twice.
        if (this.recyclerView != recyclerView) {
            if (this.recyclerView != null) {
                // The listener is detached from the previous list, so only one list is tracked at
                // a time.
                this.recyclerView.removeOnScrollListener(scrollListener);
            }
            this.recyclerView = recyclerView;
            // Passing null only detaches and leaves no list tracked.
            if (this.recyclerView != null) {
                this.recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    /**
     * Reports the scroll progress while the list moves and notifies the callbacks
     * when it settles back on the snapped item.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set only by real movement and cleared on idle, so each gesture leads to at most one
        // onRefresh check.
        boolean scrolled = false;

        /**
         * Callback method to be invoked when RecyclerView's scroll state changes.
         *
         * @param recyclerView The RecyclerView whose scroll state has changed.
         * @param newState     The updated scroll state. One of {@link RecyclerView#SCROLL_STATE_IDLE},
         *                     {@link RecyclerView#SCROLL_STATE_DRAGGING} or {@link RecyclerView#SCROLL_STATE_SETTLING}.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Idle after a layout-only pass, where dx and dy are 0, is ignored.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                scrolled = false;
                // The idle check recomputes without calling onItemBound; onRefresh fires only when
                // the item rests exactly on its snap position.
                if (updateScrollPercent(false) == 0) {
                    itemScrollCallbacks.onRefresh();
                }
            }
        }

        /**
         * Callback method to be invoked when the RecyclerView has been scrolled. This will be
         * called after the scroll has completed.
         * <p>
         * This callback will also be called if visible item range changes after a layout
         * calculation. In that case, dx and dy will be 0.
         *
         * @param recyclerView The RecyclerView which scrolled.
         * @param dx           The amount of horizontal scroll.
         * @param dy           The amount of vertical scroll.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Layout passes report 0,0 and must not count as a scroll.
            if (dx != 0 || dy != 0) {
                scrolled = true;
                updateScrollPercent(true);
            }
        }
    };

    /**
     * Returns how far (0-100) the snap view is from its snap position, relative to half of its height.
     */
    private int updateScrollPercent(boolean notifyChange) {
        int percent = 0;
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                View view = findSnapView(layoutManager);
                if (view != null) {
                    int targetItemHeight;
                    // A view 1 px tall gives 0 here, and such views are skipped so the division
                    // below never divides by zero; the result then stays 0.
                    targetItemHeight = view.getHeight() / 2;
                    if (targetItemHeight != 0) {
                        int deltaY = calculateDistanceToFinalSnap(layoutManager, view)[1];
                        // Example: height 200 gives 100, so a distance of -30 gives 30; a distance
                        // of 150 gives 150, which is clamped to 100.
                        percent = Math.abs(deltaY) * 100 / targetItemHeight;
                        if (percent < 0) {
                            percent = 0;
                        }
                        if (percent > 100) {
                            percent = 100;
                        }
                        if (notifyChange) {
                            itemScrollCallbacks.onItemBound(view, percent);
                        }
                    }
                }
            }
        }
        return percent;
    }
}
