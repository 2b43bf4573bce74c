/*
 * Runnable that looks up a page in the reader's page list by equality and scrolls the vertical
 * layout so that page's top sits one pixel above the list's bottom edge. If no entry equals the
 * page, nothing scrolls.
 */
package com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical;

import com.zalsavel.mangarock.android.viewer.interact.ViewerRecyclerView;

import java.util.List;

import zalsavel.BasePage;
import kotlin.jvm.internal.Intrinsics;

final class ScrollToPageTask implements Runnable {

  final BasePage page;
  final VerticalReader reader;

  @Override
  public final void run() {
    int index = -1;
    int currentIndex = 0;
    List<BasePage> pages = (List) reader.pages.pages;
    for (BasePage candidate : pages) {
      if (Intrinsics.areEqual(candidate, this.page)) {
        index = currentIndex;
        break;
      } else {
        currentIndex++;
      }
    }

    if (index >= 0) {
      VerticalLayoutManager layoutManager = this.reader.getVerticalLayoutManager();
      ViewerRecyclerView recyclerView = VerticalReader.recyclerViewOf(this.reader);
      // The offset is measured from the list's top edge, so height - 1 places the page just inside
      // the bottom; on a 1000 px tall list its top lands at 999 px.
      layoutManager.scrollToPositionWithOffset(index, recyclerView.getHeight() - 1);
    }

  }

  ScrollToPageTask(BasePage page, VerticalReader reader) {
    this.page = page;
    this.reader = reader;
  }
}
