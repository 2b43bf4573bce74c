/*
 * Estimates scrollbar offset, extent and range for a RecyclerView from the first and last laid-out
 * children. With smooth scrolling off the values count items. With it on they are pixels, based on
 * the average size of the visible items. All three return 0 when there are no children or items,
 * or when either boundary child is null.
 */
package zalsavel;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ScrollOffsets {
  public static int computeScrollOffset(RecyclerView.State state,
      OrientationHelper orientation, View startChild, View endChild, RecyclerView.LayoutManager layoutManager,
      boolean smoothScrollbarEnabled, boolean reverseLayout) {
    if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0
        || startChild == null || endChild == null) {
      return 0;
    }
    final int minPosition = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
    final int maxPosition = Math.max(layoutManager.getPosition(startChild),
        layoutManager.getPosition(endChild));
    final int itemsBefore;
    // In a reverse layout, the items scrolled past are those after the highest visible position.
    // For example, 100 items with 90..95 visible gives 100 - 95 - 1 = 4.
    if (reverseLayout) {
      itemsBefore = Math.max(0, state.getItemCount()
          - maxPosition - 1);
    } else {
      itemsBefore = Math.max(0, minPosition);
    }
    if (!smoothScrollbarEnabled) {
      return itemsBefore;
    }
    // Example: items 10..14 spanning 500 px average 100 px each. With 10 items before and the
    // start child 30 px above the padding, the offset is round(1000 + 30) = 1030.
    final int laidOutArea = Math.abs(orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild));
    final int itemRange = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;
    final float avgSizePerRow = (float)laidOutArea/itemRange;
    return Math.round(itemsBefore * avgSizePerRow + (orientation.getStartAfterPadding() - orientation.getDecoratedStart(startChild)));
  }

  public static int computeScrollExtent(RecyclerView.State state,
      OrientationHelper orientation, View startChild, View endChild, RecyclerView.LayoutManager layoutManager,
      boolean smoothScrollbarEnabled) {
    if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0
        || startChild == null || endChild == null) {
      return 0;
    }
    if (!smoothScrollbarEnabled) {
      // Without smooth scrolling, the extent is the number of visible items.
      return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;
    }
    final int extend = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild);
    // The extent is capped at the total space so that children partly off screen cannot push it
    // past the viewport.
    return Math.min(orientation.getTotalSpace(), extend);
  }

  public static int computeScrollRange(RecyclerView.State state,
      OrientationHelper orientation, View startChild, View endChild, RecyclerView.LayoutManager layoutManager,
      boolean smoothScrollbarEnabled) {
    if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0
        || startChild == null || endChild == null) {
      return 0;
    }
    if (!smoothScrollbarEnabled) {
      return state.getItemCount();
    }
    // smooth scrollbar enabled. try to estimate better.
    final int laidOutArea = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild);
    final int laidOutRange = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;
    // Example: 5 visible items spanning 500 px in a list of 200 items give a range of 500 / 5 *
    // 200 = 20000 px.
    return (int) ((float) laidOutArea / laidOutRange * state.getItemCount());
  }

  private ScrollOffsets() {

  }
}
