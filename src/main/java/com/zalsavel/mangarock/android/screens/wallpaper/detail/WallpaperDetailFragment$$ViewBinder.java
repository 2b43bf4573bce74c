/*
 * Copies the two views this fragment needs out of its inflated layout into its fields and clears
 * them again, failing if either view is missing or has the wrong type.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;

public class WallpaperDetailFragment$$ViewBinder<T extends WallpaperDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgWallpaperPreview, "field 'imgWallpaperPreview'");
    target.imgWallpaperPreview = (TouchImageView) finder.castView(view, R.id.imgWallpaperPreview, "field 'imgWallpaperPreview'");
    view = finder.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
    target.mErrorView = (ErrorView) finder.castView(view, R.id.error_view, "field 'mErrorView'");
  }

  /**
   * Only nulls the fields, so any later use of either view after unbind throws.
   */
  @Override public void unbind(T target) {
    target.imgWallpaperPreview = null;
    target.mErrorView = null;
  }
}
