/*
 * Webtoon variant of the vertical reader that reports the WEBTOON reading mode. Its onViewCreated
 * does not install the parent's spacing decoration, so pages sit with no gaps. It reuses the
 * parent's layout manager with extraSpace set to the display height. Its own pageCache is emptied
 * when the view is destroyed.
 */
package com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalsavel.mangarock.android.viewer.reader.recyclerview.PageLayoutManager;
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class WebtoonReader extends VerticalReader {

  private HashMap pageCache;

  @Override
  public final RxViewerSettings.ReadingMode getViewerSettings() {
    return RxViewerSettings.ReadingMode.WEBTOON;
  }

  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
  }

  @NonNull
  @Override
  public final PageLayoutManager createLayoutManager(@NonNull Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    // The parent builds and stores the manager; this method reads it back through
    // getVerticalLayoutManager instead of using the returned value.
    super.createLayoutManager(context);
    getVerticalLayoutManager().extraSpace = getResources().getDisplayMetrics().heightPixels;
    return (PageLayoutManager) this.getVerticalLayoutManager();
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    clearCache();
  }

  @Override
  public final void clearCache() {
    if (this.pageCache != null) {
      this.pageCache.clear();
    }
  }

}
