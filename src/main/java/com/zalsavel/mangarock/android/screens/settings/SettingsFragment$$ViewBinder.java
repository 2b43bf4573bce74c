/*
 * Binds three views of the settings layout into the fragment's fields and connects four click
 * targets to its handler methods. Every click listener is a DebouncingOnClickListener, which drops
 * taps that arrive before it re-enables. bind must run after the layout is inflated, because every
 * lookup uses findRequiredView, which throws when an id is missing. unbind clears only the three
 * fields and leaves the click listeners on the views.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up and then cast, and the description string names the member in the
   * error message if either step fails. The listeners capture target, so clicks reach the fragment
   * passed to this call.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_system_storage_used_value, "field 'mTxtStorageUsage'");
    target.mTxtStorageUsage = finder.castView(view, R.id.settings_system_storage_used_value, "field 'mTxtStorageUsage'");
    view = finder.findRequiredView(source, R.id.settings_system_storage_location_txt, "field 'mStorageTxt'");
    target.mStorageTxt = finder.castView(view, R.id.settings_system_storage_location_txt, "field 'mStorageTxt'");
    view = finder.findRequiredView(source, R.id.data_saver_view_more, "field 'viewDetailTv'");
    target.viewDetailTv = finder.castView(view, R.id.data_saver_view_more, "field 'viewDetailTv'");
    // The reset and storage handlers receive the clicked view. The auto-download and admin
    // handlers are called without arguments.
    view = finder.findRequiredView(source, R.id.settings_reset, "method 'onResetClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public final void doClick(View p0) {
        target.onResetClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.download_auto_download_new_chapters, "method 'onAutoDownloadNewChaptersClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public final void doClick(View p0) {
        target.onAutoDownloadNewChaptersClick();
      }
    });
    view = finder.findRequiredView(source, R.id.settings_storage_btn, "method 'onSelectStorageClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public final void doClick(View p0) {
        target.onSelectStorageClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_admin_page, "method 'onOpenAdminPageClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public final void doClick(View p0) {
        target.onOpenAdminPageClicked();
      }
    });
  }

  /**
   * Only field references are cleared here. Click listeners stay attached until the views
   * themselves are dropped.
   */
  @Override public void unbind(T target) {
    target.mTxtStorageUsage = null;
    target.mStorageTxt = null;
    target.viewDetailTv = null;
  }
}
