package com.zalsavel.mangarock.android.manga_info;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * A {@link EpoxyRecyclerView} that adds a task to be run in the {@link #computeScroll()} method,
 * allowing tasks to run while scrolling
 */
public final class MangaInfoRecyclerView extends EpoxyRecyclerView {

  private Runnable computeScrollRunnable;

  public MangaInfoRecyclerView(Context context) {
    super(context);
  }

  public MangaInfoRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MangaInfoRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setComputeScrollRunnable(Runnable runnable) {
    computeScrollRunnable = runnable;
  }

  @Override
  public void computeScroll() {
    super.computeScroll();
    // computeScroll runs on every frame of a scroll or fling, so the task should be short. Null
    // disables it.
    if (computeScrollRunnable != null) {
      computeScrollRunnable.run();
    }
  }
}
