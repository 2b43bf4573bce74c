/*
 * Fragment reader that shows pages as one vertical scrolling list and keeps that list steady while
 * pages change scale. Scroll and scale callbacks turn the touched child view into an adapter
 * position and compute per-page pixel shifts in computeScrollOffsets. They pass those shifts, the
 * anchor page and the position-sorted bound holders to the VerticalLayoutManager built in
 * createLayoutManager. Most methods need that manager and throw if it does not exist yet. Taps and
 * page commands scroll by a fraction of screen height, and a newly loaded previous chapter can
 * queue a ScrollToPageTask.
 */
package com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;
import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;
import com.zalsavel.mangarock.android.viewer.interact.ViewerRecyclerView;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.PageLayoutManager;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.RecyclerViewReader;
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;
import com.zalsavel.mangarock.android.viewer.view.ImagePageView;
import com.zalsavel.mangarock.android.viewer.view.PageView;

import java.util.AbstractCollection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import zalsavel.BasePage;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import zalsavel.PageAdapter;
import zalsavel.PageAdapterComparator;
import zalsavel.Chapter2;
import zalsavel.ScaledPage;
import zalsavel.ScreenSize;
import zalsavel.TouchImageLoader;

public class VerticalReader extends RecyclerViewReader {

  /**
   * Assigned in createLayoutManager; every reader that reads it throws
   * UninitializedPropertyAccessException while it is still null.
   */
  protected VerticalLayoutManager layoutManager;
  /**
   * Gap in pixels below each page, read in onCreateView so onViewCreated can hand it to the
   * SpacingDecoration.
   */
  private int marginPx;
  private HashMap pageCache;

  /**
   * Static accessor for the reader's recycler view, used by ScrollToPageTask to read the list
   * height.
   */
  public static final ViewerRecyclerView recyclerViewOf(VerticalReader reader) {
    return reader.getRecyclerView();
  }

  @NonNull
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Read before super.onCreateView so the value is ready when onViewCreated installs the spacing
    // decoration.
    this.marginPx = getResources().getDimensionPixelSize(R.dimen.common_margin_16dp);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public @NonNull RxViewerSettings.ReadingMode getViewerSettings() {
    return RxViewerSettings.ReadingMode.VERTICAL;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    this.getRecyclerView().addItemDecoration(new SpacingDecoration(this.marginPx));
  }

  @NonNull @Override public PageLayoutManager createLayoutManager(@NonNull Context context) {
    // Kept in the field before returning, so later callbacks and getVerticalLayoutManager reach
    // the same instance the list uses.
    layoutManager = new VerticalLayoutManager(context);
    VerticalLayoutManager manager = layoutManager;
    if (manager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
    }

    Resources res = this.getResources();
    Intrinsics.checkExpressionValueIsNotNull(res, "resources");
    // extraSpace becomes the display height in pixels, e.g. 1920 on a display 1920 pixels tall.
    manager.extraSpace = res.getDisplayMetrics().heightPixels;
    manager = this.layoutManager;
    if (manager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
    }

    return manager;
  }

  /**
   * Ignores positions of -1 (no adapter position) and positions past the end of the page list. The
   * scale comes from the host ViewerActivity, or 1.0 when the host is any other activity.
   */
  @Override
  @SuppressLint("CheckResult")
  public final void onScrolling(float ratio, float padding, @NonNull View view) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    int position = this.getRecyclerView().getChildAdapterPosition(view);
    if (position != -1 && position < this.getPages().size()) {
      FragmentActivity hostActivity = this.getActivity();
      if (!(hostActivity instanceof ViewerActivity)) {
        hostActivity = null;
      }

      ViewerActivity hostViewer = (ViewerActivity) hostActivity;
      float hostScale = 1.0F;
      if (hostViewer != null) {
        hostScale = hostViewer.scale;
      }
      // Offsets are computed before the loop below rescales pages, and forceScaleAll rescales each
      // window page itself. Each change is therefore measured from the scale the page had before
      // this call.
      LinkedHashMap<BasePage, Integer> offsets = this.computeScrollOffsets(ratio, hostScale, position, true);

      // Every page in the list, not only the window, is marked not loaded, given the reader's
      // current direction and set to the host scale.
      for (int i = 0, size = getPages().size(); i < size; ++i) {
        BasePage page = (BasePage) this.getPages().get(i);
        if (page instanceof ScaledPage) {
          ((ScaledPage) page).loaded = false;
          ((ScaledPage) page).visible = this.getDirection();
          ScaledPage scaledPage = (ScaledPage) page;
          FragmentActivity activity = this.getActivity();
          if (!(activity instanceof ViewerActivity)) {
            activity = null;
          }

          ViewerActivity viewerActivity = (ViewerActivity) activity;
          float pageScale = 1.0F;
          if (viewerActivity != null) {
            pageScale = viewerActivity.scale;
          }

          scaledPage.setScale(pageScale);
        }
      }

      VerticalLayoutManager manager = this.layoutManager;
      if (manager == null) {
        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
      }

      // PageAdapterComparator gives the layout manager the bound holders in a fixed order.
      // sortedWith builds a new list and leaves the adapter's collection as it is.
      manager.layoutPageOffsets(offsets, (BasePage) this.getPages().get(position), padding,
          CollectionsKt.sortedWith((Iterable) this.getAdapter().boundHolders, (Comparator) (new PageAdapterComparator())));
    }
  }

  /**
   * Same flow as onScrolling, but it takes the gesture's scale and rescales only the anchor page.
   * It leaves the other pages and their loaded flags alone.
   */
  @Override
  public final void onScaling(float ratio, float scale, float padding, @NonNull View view) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    int position = this.getRecyclerView().getChildAdapterPosition(view);
    if (position != -1 && position < this.getPages().size()) {
      LinkedHashMap<BasePage, Integer> offsets = this.computeScrollOffsets(ratio, scale, position, false);
      VerticalLayoutManager manager = this.layoutManager;
      if (manager == null) {
        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
      }

      BasePage anchorPage = (BasePage) this
          .getPages()
          .get(position);
      List boundHolders = CollectionsKt.sortedWith((Iterable) this.getAdapter().boundHolders, (Comparator) (new PageAdapterComparator()));
      manager.layoutPageOffsets(offsets, anchorPage, padding, boundHolders);
    }
  }

  /**
   * Walks the bound holders in sorted order and skips any holder that is not an ImagePageView. For
   * each image page whose ScaledPage is flagged dirty, it reloads the normal image into its
   * TouchImageView through TouchImageLoader.
   */
  public final void releaseLoadedImages() {
    Iterable holders = CollectionsKt.sortedWith((Iterable) this.getAdapter().boundHolders, (Comparator) (new PageAdapterComparator()));
    for (Iterator iterator = holders.iterator(); iterator.hasNext(); ) {
      PageAdapter.PageViewHolder holder = (PageAdapter.PageViewHolder) iterator.next();
      View itemView = holder.itemView;
      if (!(itemView instanceof PageView)) {
        itemView = null;
      }

      PageView pageView = (PageView) itemView;
      if (pageView != null) {
        ImagePageView imagePageView = (ImagePageView) (!(pageView instanceof ImagePageView) ? null : pageView);
        if (imagePageView != null) {
          BasePage basePage = imagePageView.page;
          if (basePage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("page");
          }

          ScaledPage scaledPage = (ScaledPage) basePage;
          if (scaledPage != null && scaledPage.dirty) {
            TouchImageLoader.Companion companion = TouchImageLoader.companion;
            TouchImageLoader.Companion.getInstance();
            TouchImageView touchImageView = imagePageView.imageView;
            if (touchImageView == null) {
              Intrinsics.throwUninitializedPropertyAccessException("imageView");
            }

            TouchImageLoader.loadNormalImage(touchImageView);
          }
        }
      }
    }
  }

  /**
   * Builds pixel shifts for pages up to childCount positions on either side of the anchor, walking
   * from the highest index down. Pages after the anchor get 0. Each ScaledPage at or before the
   * anchor adds its getOrientation change to a running total; the anchor's change is first
   * multiplied by ratio and truncated. Other pages take the total so far. Example: an anchor
   * change of 100 at ratio 0.5 gives 50, an earlier page changing by 40 gives 90, and a plain page
   * before it also gets 90.
   */
  private final LinkedHashMap<BasePage, Integer> computeScrollOffsets(float ratio, float scale, int position,
      boolean forceScaleAll) {
    int count = 0;
    LinkedHashMap<BasePage, Integer> offsets = new LinkedHashMap<>();
    int childCount = this.getRecyclerView().getChildCount();
    int pageCount = this.getPages().size();

    // Example: position 5 with 3 attached children and 7 pages gives the window 2..6, because the
    // upper bound is clamped to pageCount - 1.
    int startIndex = Math.max(0, position - childCount);
    for (int i = Math.min(pageCount - 1, position + childCount); i >= startIndex; --i) {
      BasePage page = (BasePage) this.getPages().get(i);
      if (i > position) {
        offsets.put(page, 0);
      } else if (page instanceof ScaledPage) {
        int oldOrientation = ((ScaledPage) page).getOrientation();
        // With forceScaleAll, every ScaledPage up to the anchor is rescaled; otherwise only the
        // page equal to the anchor page is.
        if (forceScaleAll) {
          ((ScaledPage) page).setScale(scale);
        } else if (Intrinsics.areEqual(page, this.getPages().get(position))) {
          ((ScaledPage) page).setScale(scale);
        }

        int diff = ((ScaledPage) page).getOrientation() - oldOrientation;
        if (i == position) {
          diff = (int) (ratio * ((float) diff));
        }

        count += diff;
        // LinkedHashMap keeps insertion order, so the map lists pages from the highest index to
        // the lowest.
        offsets.put(page, count);
      } else {
        offsets.put(page, count);
      }
    }

    return offsets;
  }

  /**
   * Decides whether the layout manager applies offset and scrollDelta to items above or below
   * imagePage. The positions of imagePage, the first and last visible items and an anchor are
   * mapped to indexes in the sorted bound holders. The anchor is the first completely visible
   * item, else the last visible one. Nothing happens unless imagePage, first and last are all
   * among the bound holders.
   */
  public final void alignToPage(final int offset, int scrollDelta, @NonNull PageView<?, ?> imagePage) {
    Intrinsics.checkParameterIsNotNull(imagePage, "view");
    VerticalLayoutManager manager = this.layoutManager;
    if (manager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
    }

    List boundHolders = CollectionsKt.sortedWith((Iterable) this.getAdapter().boundHolders, (Comparator) (new PageAdapterComparator()));
    VerticalLayoutManager layoutManager = manager;
    PageView imageView = imagePage;
    Intrinsics.checkParameterIsNotNull(imagePage, "imagePage");
    Intrinsics.checkParameterIsNotNull(boundHolders, "boundViewHolders");
    int firstCompletelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
    int anchorPosition = firstCompletelyVisible;
    // -1 means no item fits completely on screen, so the last visible item serves as the anchor.
    if (firstCompletelyVisible == -1) {
      anchorPosition = layoutManager.findLastVisibleItemPosition();
    }

    RecyclerView recyclerView = layoutManager.recyclerView;
    if (recyclerView == null) {
      Intrinsics.throwNpe();
    }

    int running = recyclerView.getChildLayoutPosition((View) imageView);
    int first = layoutManager.findFirstVisibleItemPosition();
    int last = layoutManager.findLastVisibleItemPosition();

    int index = -1;
    int index2 = -1;
    int i = -1;
    int j = -1;

    // Each holder's layout position is compared with all four positions, so one holder can fill
    // several indexes.
    for (Iterator iterator = CollectionsKt.withIndex((Iterable) boundHolders).iterator();
        iterator.hasNext(); ) {
      IndexedValue indexedValue = (IndexedValue) iterator.next();
      PageAdapter.PageViewHolder viewHolder = (PageAdapter.PageViewHolder) indexedValue.getValue();
      int adapterPosition = viewHolder.getLayoutPosition();
      if (adapterPosition == running) {
        j = indexedValue.getIndex();
      }

      if (adapterPosition == first) {
        index2 = indexedValue.getIndex();
      }

      if (adapterPosition == last) {
        i = indexedValue.getIndex();
      }

      if (adapterPosition == anchorPosition) {
        index = indexedValue.getIndex();
      }
    }

    if (j != -1 && index2 != -1 && i != -1) {
      // If no page in the visible range shows an image, index keeps the anchor holder's index, or
      // -1 when the anchor is not bound.
      if (index2 <= i) {
        // The first visible page that already shows an image becomes the anchor
        for (int i2 = index2; i2 <= i; ++i2) {
          PageAdapter.PageViewHolder viewHolder = (PageAdapter.PageViewHolder) boundHolders.get(i2);
          View itemView = viewHolder.itemView;
          if (!(itemView instanceof ImagePageView)) {
            itemView = null;
          }

          ImagePageView imagePageView = (ImagePageView) itemView;
          boolean hasImage = false;
          if (imagePageView != null) {
            hasImage = false;
            View pageImage = imagePageView.imageView;

            if (pageImage == null) {
              Intrinsics.throwUninitializedPropertyAccessException("imageView");
            }

            // 0 is View.VISIBLE; a page counts as showing an image only when its image view is
            // visible and holds a drawable.
            if (pageImage.getVisibility() == 0) {
              ImageView drawableView = imagePageView.imageView;
              if (drawableView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageView");
              }

              if (drawableView.getDrawable() != null) {
                hasImage = true;
              }
            }
          }

          if (hasImage) {
            index = i2;
            break;
          }

          if (i2 == i) {
            break;
          }
        }
      }

      // Pages before the first visible one are laid out upward and pages after the last one
      // downward. Inside the visible range the chosen anchor splits them: imagePage at index 2
      // with anchor 3 goes above, and at 3 or later it goes below. With index -1, every visible
      // page goes below.
      if (j < index2) {
        layoutManager.layoutItemsAbove(offset, scrollDelta, j, boundHolders);
      } else if (j <= i) {
        if (j < index) {
          layoutManager.layoutItemsAbove(offset, scrollDelta, j, boundHolders);
        } else {
          layoutManager.layoutItemsBelow(offset, scrollDelta, j, boundHolders);
        }
      } else {
        layoutManager.layoutItemsBelow(offset, scrollDelta, j, boundHolders);
      }
    }
  }

  /**
   * Returns the manager built by createLayoutManager and throws before that call.
   */
  protected final VerticalLayoutManager getVerticalLayoutManager() {
    VerticalLayoutManager manager = this.layoutManager;
    if (manager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
    }

    return manager;
  }

  @Override
  public final void onRightTap() {
    this.nextPage();
  }

  @Override
  public final void onLeftTap() {
    this.previousPage();
  }

  @Override
  public final int getReadingLayout() {
    return 10;
  }

  @Override
  public final void nextPage() {
    // Runs only while the list is idle, so a tap during a drag or fling does not start a second
    // scroll. The step is 3/4 of screen height in landscape and 7/8 in portrait, e.g. 1920 * 7 / 8
    // = 1680 px. Multiplying before dividing keeps integer division from dropping the fraction
    // early.
    if (this.getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
      Resources resources = this.getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
      boolean landscape = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
      int distance;
      if (landscape) {
        ScreenSize.Companion companion = ScreenSize.Companion;
        distance = ScreenSize.getScreenHeightPx() * 3 / 4;
      } else {
        ScreenSize.Companion companion = ScreenSize.Companion;
        distance = ScreenSize.getScreenHeightPx() * 7 / 8;
      }

      this.smoothScrollBy(0, distance);
    }
  }

  @Override
  public final void previousPage() {
    if (this.getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
      Resources resources = this.getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
      boolean landscape = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
      int distance;
      if (landscape) {
        ScreenSize.Companion companion = ScreenSize.Companion;
        distance = ScreenSize.getScreenHeightPx() * 3 / 4;
      } else {
        ScreenSize.Companion companion = ScreenSize.Companion;
        distance = ScreenSize.getScreenHeightPx() * 7 / 8;
      }

      // Same step as nextPage, negated to scroll up.
      this.smoothScrollBy(0, distance * -1);
    }
  }

  /**
   * Acts only when the list sits exactly at its top: first visible position 0, and that child's
   * top minus its top padding equals 0. It then posts a ScrollToPageTask for the page whose index
   * equals the previous chapter's page count. The post makes the scroll run later on the UI thread
   * instead of inside this callback. A chapter with a null page collection changes nothing.
   */
  @Override
  public final void onPrevChapterLoaded(@NonNull Chapter2 prevChapter) {
    Intrinsics.checkParameterIsNotNull(prevChapter, "prevChapter");
    AbstractCollection pages = prevChapter.pages;
    if (pages != null) {
      final BasePage page = (BasePage) this.getPages().get(pages.size());
      LinearLayoutManager reader = this.layoutManager;
      if (reader == null) {
        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
      }

      int viewPosition = reader.findFirstVisibleItemPosition();
      if (viewPosition == 0) {
        // getChildAt takes an index among attached children, not an adapter position; index 0 is
        // the first attached child.
        View viewAtPosition = this.getRecyclerView().getChildAt(viewPosition);
        if (viewAtPosition != null && viewAtPosition.getTop() - viewAtPosition.getPaddingTop() == 0) {
          this.getRecyclerView().post(new ScrollToPageTask(page, this));
        }
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearCache();
  }

  /**
   * Empties pageCache when it exists; onDestroyView calls this after super.onDestroyView.
   */
  @Override public void clearCache() {
    if (this.pageCache != null) {
      this.pageCache.clear();
    }
  }

  /**
   * Adds spacing pixels below every item except the last, e.g. with 5 items positions 0 to 3 get
   * the gap and 4 does not. A view with no adapter position (-1) also gets the gap whenever the
   * list holds at least one item.
   */
  static final class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state) {
      Intrinsics.checkParameterIsNotNull(outRect, "outRect");
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      Intrinsics.checkParameterIsNotNull(state, "state");
      int position = parent.getChildAdapterPosition(view);
      int count = state.getItemCount();
      --count;
      if (position < count) {
        outRect.bottom = this.spacing;
      }

    }

    public SpacingDecoration(int spacing) {
      this.spacing = spacing;
    }
  }
}
