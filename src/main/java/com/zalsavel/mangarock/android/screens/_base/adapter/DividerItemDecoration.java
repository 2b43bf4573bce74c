/*
 * Reserves space between RecyclerView items for the theme's listDivider drawable and paints the
 * divider into that space. getItemOffsets gives items a top gap of the drawable's intrinsic height
 * and a left gap of its intrinsic width, plus a right gap for the last column of a multi-span
 * grid. onDraw paints the drawable into the gap above each visible child. If the theme supplies no
 * listDivider, neither method reserves space nor draws.
 */
package com.zalsavel.mangarock.android.screens._base.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A divider object which is based on the ListView divider
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

  private Drawable divider;

  /**
   * Both flags stay false in this class, so the item at position 0 gets no divider and no bottom
   * divider is drawn.
   */
  private boolean drawFirst = false;
  private boolean drawLast = false;

  public DividerItemDecoration(Context context, AttributeSet attributeSet) {
    // Reads a single attribute, so the drawable sits at index 0; recycle returns the TypedArray to
    // the framework's pool.
    TypedArray a = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.listDivider});
    divider = a.getDrawable(0);
    a.recycle();
  }

  @Override
  public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    if (divider == null) {
      super.onDraw(canvas, parent, state);
      return;
    }

    int childCount = parent.getChildCount();

    int height = divider.getIntrinsicHeight();

    parent.getPaddingLeft();

    parent.getWidth();
    parent.getPaddingRight();

    int width = divider.getIntrinsicWidth();

    parent.getPaddingTop();
    parent.getHeight();
    parent.getPaddingBottom();


    // Draw a divider in the gap reserved above each child
    for (int i = 0; i < childCount; i++) {
      View child = parent.getChildAt(i);
      if (!drawFirst && parent.getChildLayoutPosition(child) == 0)
        continue;
      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
      // A child with top 100, topMargin 0 and a divider height of 2 gets a divider spanning 98 to
      // 100, which is the gap getItemOffsets reserved.
      int top = child.getTop() - layoutParams.topMargin - height;
      int bottom = top + height;
      int left = child.getLeft() - layoutParams.leftMargin;
      // Drawables without an intrinsic width report -1, such as a ColorDrawable; these stretch
      // across the child, including its side margins.
      int right = width >= 0 ? left + width : child.getRight() + layoutParams.rightMargin;
      divider.setBounds(left, top, right, bottom);
      divider.draw(canvas);
    }

    if (drawLast && childCount > 0) {
      // Draw bottom
      View child = parent.getChildAt(childCount - 1);
      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
      int top = child.getBottom() + layoutParams.bottomMargin;
      int bottom = top + width;
      int left = child.getRight() + layoutParams.rightMargin;
      int right = left + width;
      divider.setBounds(left, top, right, bottom);
      divider.draw(canvas);
    }
  }

  @Override
  public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    int position = parent.getChildLayoutPosition(view);

    // Stays -1 for non-grid managers; position % -1 is 0, so col is 0 and the right-gap branch
    // never applies there.
    int columns = -1;
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

    if (layoutManager instanceof GridLayoutManager) {
      columns = ((GridLayoutManager) layoutManager).getSpanCount();
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      columns = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
    }

    int col = position % columns;

    if (divider == null)
      return;
    // The first item of a plain list gets no gap, which matches onDraw skipping position 0.
    if (position <= 0 && columns <= 0)
      return;

    outRect.top = divider.getIntrinsicHeight();

    outRect.left = divider.getIntrinsicWidth();
    // With 3 spans, position 5 falls in column 2, the last one, so it also gets a right gap.
    if (col == columns - 1 && columns > 1) {
      outRect.right = divider.getIntrinsicWidth();
    }
  }
}
