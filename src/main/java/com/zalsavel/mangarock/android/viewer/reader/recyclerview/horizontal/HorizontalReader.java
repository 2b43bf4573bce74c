/*
 * Shows a chapter's pages side by side in a horizontally scrolling RecyclerView. A snap helper
 * settles each fling on one page. The reading direction, combined with the system RTL setting,
 * decides layout reversal, snap gravity and which way taps and page steps move. A zoom scale taken
 * from the hosting activity is pushed to the current page and its neighbours immediately, then to
 * every page through an Rx pipeline whose subscription is disposed with the view. When a previous
 * chapter is prepended while the reader sits at the very start, the list is repositioned next to
 * the page that was shown.
 */
package com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;
import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.PageLayoutManager;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.RecyclerViewReader;
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;
import com.zalsavel.mangarock.android.viewer.view.ImagePageView;

import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import zalsavel.AppComponentHolder2;
import zalsavel.BasePage;
import zalsavel.GravityPagerSnapHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import zalsavel.Chapter2;
import zalsavel.RxTransformers;
import zalsavel.ScaledPage;
import zalsavel.ScreenSize;
import zalsavel.TouchImageLoader;
import kotlin.Unit;

/**
 * Reader that lays out the pages horizontally in a RecyclerView.
 *
 * @see RecyclerViewReader
 */
public final class HorizontalReader extends RecyclerViewReader {

    /**
     * Assigned in createLayoutManager; setDirection and onPrevChapterLoaded dereference it, so it
     * must be created before they run.
     */
    private PageLayoutManager layoutManager;

    /**
     * Gap between pages in pixels. It feeds the spacing decoration, the layout manager's offset
     * correction and the page-step distance.
     */
    private int marginPx;

    /**
     * Replaced on every direction change, and the previous helper is detached first.
     */
    private GravityPagerSnapHelper snapHelper;

    private HashMap pageMap;
    /**
     * Holds only the subscription from the latest onScrolling call, so that one is what
     * onDestroyView disposes.
     */
    private Disposable pendingLoad;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before calling super so marginPx already holds the spacing if the base class builds
        // the layout manager during view creation.
        marginPx = getResources().getDimensionPixelSize(R.dimen.common_margin_16dp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public RxViewerSettings.ReadingMode getViewerSettings() {
        return RxViewerSettings.ReadingMode.HORIZONTAL;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRecyclerView().setItemViewCacheSize(1);
        // The decoration's flag captures the system layout direction once. getItemOffsets combines
        // it with the layout manager's current reverse flag.
        SpacingDecoration spacingDecoration = new SpacingDecoration(marginPx, AppComponentHolder2.instance.appComponent.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        getRecyclerView().addItemDecoration(spacingDecoration);
        // Re-applying the current direction sets layout reversal and attaches a snap helper now
        // that the RecyclerView exists.
        setDirection(getDirection());
    }

    @Override
    public void onDestroyView() {
        // The pending rescale is disposed before the base class tears down the view.
        Disposable disposable = pendingLoad;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
        if (pageMap != null) {
            pageMap.clear();
        }
    }

    @Override
    public PageLayoutManager createLayoutManager(Context context) {
        layoutManager = new HorizontalLayoutManager(context, marginPx);
        // Initial reversal follows only the system RTL setting; setDirection overrides it
        // afterwards.
        layoutManager.setReverseLayout(AppComponentHolder2.instance.appComponent.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

    @Override
    public void setDirection(boolean isNext) {
        super.setDirection(isNext);
        // Under RTL the layout is reversed when the direction is true; under LTR it is reversed
        // when the direction is false.
        layoutManager.setReverseLayout(AppComponentHolder2.instance.appComponent.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? getDirection() : !getDirection());
        // Decoration offsets depend on getReverseLayout, so they must be recomputed after the
        // flip.
        getRecyclerView().invalidateItemDecorations();
        final SnapHelper old = snapHelper;
        if (old != null) {
            // Detaching is required because attaching a SnapHelper while another one's fling
            // listener is still set throws IllegalStateException.
            old.attachToRecyclerView(null);
        }
        final GravityPagerSnapHelper helper;
        if (isNext) {
            helper = new GravityPagerSnapHelper(Gravity.END, false, null, 6);
        } else {
            helper = new GravityPagerSnapHelper(Gravity.START, false, null, 6);
        }
        snapHelper = helper;
        final SnapHelper attached = snapHelper;
        attached.attachToRecyclerView((RecyclerView) getRecyclerView());
    }

    @Override
    public final void onScrolling(float progress, float y, View itemView) {
        final List<BasePage> list = this.getPages();
        final int size = list.size();
        int position = this.getRecyclerView().getChildAdapterPosition(itemView);
        // Neighbour window clamped to the list: in a 10-page list, position 0 gives 0..1 and
        // position 9 gives 8..9.
        final int min = Math.max(0, position - 1);
        final int max = Math.min(size - 1, position + 1);
        final FragmentActivity maybeActivity = this.getActivity();
        final ViewerActivity activity = !(maybeActivity instanceof ViewerActivity) ? null : (ViewerActivity) maybeActivity;
        // With any host other than ViewerActivity the scale falls back to 1.
        float newScale = activity != null ? activity.scale : 1f;
        final float scale2 = newScale;
        // Apply the scale to the neighbouring pages right away
        for (int index = min; index < max + 1; index++) {
            BasePage page = list.get(index);
            if (page instanceof ScaledPage) {
                ScaledPage scaledPage = (ScaledPage) page;
                float nextMinZoom = scaledPage.getMinZoom();
                scaledPage.loaded = true;
                scaledPage.visible = this.getDirection();
                // Each page's minimum zoom is a floor: scale 0.8 with min zoom 1.0 gives 1.0,
                // while scale 1.5 stays 1.5.
                scaledPage.setScale(scale2 <= nextMinZoom ? nextMinZoom : scale2);
            }
        }
        final ImagePageView imagePageView = !(itemView instanceof ImagePageView) ? null : (ImagePageView) itemView;
        if (imagePageView != null) {
            final BasePage pageView = imagePageView.page;
            ScaledPage scaledPage = (ScaledPage) pageView;
            // A dirty page gets its image reloaded through the shared loader.
            if (scaledPage != null && scaledPage.dirty) {
                ImagePageView safeView = (ImagePageView) itemView;
                TouchImageLoader.Companion.getInstance().loadNormalImage((TouchImageView) safeView.imageView);
            }
        }
        // Only the neighbours are rebound, never the page being viewed; at position 0 only
        // position 1 is notified.
        if (min != position) getAdapter().notifyItemRangeChanged(min, 1);
        if (max != position) getAdapter().notifyItemRangeChanged(max, 1);
        // The remaining pages are updated in the background
        final Observable<Unit> o = Observable.fromCallable(new Callable<Unit>() {
            @Override
            public Unit call() {
                // The bound is the size captured before subscribing, not re-read from the list.
                for (int i = 0; i < size; i++) {
                    BasePage nextPage = getPages().get(i);
                    if (nextPage instanceof ScaledPage) {
                        ScaledPage scaledPage = (ScaledPage) nextPage;
                        final float minZoom = scaledPage.getMinZoom();
                        scaledPage.loaded = true;
                        scaledPage.visible = getDirection();
                        scaledPage.setScale(scale2 <= minZoom ? minZoom : scale2);
                    }
                }
                return Unit.INSTANCE;
            }
        });
        // Emitted values and errors both go to do-nothing consumers, so the pipeline runs only for
        // its side effects on the pages.
        pendingLoad = o.compose(RxTransformers.getComputationTransformer())
                .subscribe(EmptyConsumer.INSTANCE, NoOpConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public void onScaling(float dx, float velocity, float totalDx, View itemView) {
    }

    @Override
    public void onRightTap() {
        // With getDirection() true a right tap advances and a left tap goes back; false swaps
        // them.
        if (getDirection()) nextPage(); else previousPage();
    }

    @Override
    public void onLeftTap() {
        if (getDirection()) previousPage(); else nextPage();
    }

    @Override
    public int getReadingLayout() {
        return 5;
    }

    @Override
    public void nextPage() {
        // Ignored while a scroll is in progress, so rapid taps don't add up partial distances.
        if (getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            int size = getDirection() ? 1 : -1;
            int width = ScreenSize.getScreenWidthPx();
            int marginPx = this.marginPx;
            // One step is a screen width plus the gap, e.g. 1080 + 48 = 1128 px; its sign follows
            // the direction.
            smoothScrollBy(size * (width + marginPx), 0);
        }
    }

    @Override
    public void previousPage() {
        if (getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            // The sign is opposite to nextPage for the same direction.
            int size = getDirection() ? -1 : 1;
            int width = ScreenSize.getScreenWidthPx();
            int marginPx = this.marginPx;
            smoothScrollBy(size * (width + marginPx), 0);
        }
    }

    @Override
    public void onPrevChapterLoaded(Chapter2 prevChapter) {
        AbstractCollection pages = prevChapter.pages;
        if (pages != null) {
            // Once the previous chapter's pages are prepended, their count is the index of the
            // page that was first before the insertion.
            int offset = pages.size();
            // First page after the inserted pages of the previous chapter
            final BasePage page = this.getPages().get(offset);
            // Repositioning happens only when position 0 is visible and its child sits flush with
            // the start; otherwise the scroll is left alone.
            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                final View viewUnit = getRecyclerView().getChildAt(0);
                // Only when the list is scrolled exactly to its start
                if (viewUnit != null && viewUnit.getLeft() - viewUnit.getPaddingLeft() == 0) {
                    // Deferred with post, so the search runs after this callback returns and sees
                    // the list as it is then.
                    getRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {
                            final List<BasePage> list = getPages();
                            int index = -1;
                            int i = 0;
                            // The page is found by equality rather than by offset because its
                            // index may have changed by the time the runnable runs.
                            for (BasePage next : list) {
                                if (Intrinsics.areEqual(next, page)) {
                                    index = i;
                                    break;
                                }
                                i++;
                            }
                            if (index >= 0) {
                                // Lands on the page just before the remembered page; with 20
                                // prepended pages it sits at 20, so the list goes to 19.
                                layoutManager.scrollToPositionWithOffset(index - 1, 0);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void clearCache() {
        if (pageMap != null) {
            pageMap.clear();
        }
    }

    /**
     * Add horizontal margins to each page that isn't the first page
     */
    public final static class SpacingDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;
        private final boolean reversed;

        public SpacingDecoration(int spacing, boolean reversed) {
            this.spacing = spacing;
            this.reversed = reversed;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            LinearLayoutManager manager = !(layoutManager instanceof LinearLayoutManager) ? null : (LinearLayoutManager) layoutManager;
            // Layout managers that are not linear get no offsets.
            if (manager != null) {
                // Position 0 gets no gap, matching HorizontalLayoutManager, which skips its offset
                // correction for position 0.
                if (parent.getChildAdapterPosition(view) != 0) {
                    if (reversed) {
                        if (!manager.getReverseLayout()) {
                            outRect.right = spacing;
                        } else {
                            outRect.left = spacing;
                        }
                    } else if (!manager.getReverseLayout()) {
                        outRect.left = spacing;
                    } else {
                        outRect.right = spacing;
                    }
                }
            }
        }
    }

}
