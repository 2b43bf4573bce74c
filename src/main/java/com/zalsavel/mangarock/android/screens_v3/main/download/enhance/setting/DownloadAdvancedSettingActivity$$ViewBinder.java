/*
 * Binds the views and click handlers of DownloadAdvancedSettingActivity. bind looks up each id in
 * source and stores the views in the activity's fields. It routes clicks on the clear row and on
 * the two switch rows to onClearClick, onDownloadSwitchClick and onDeleteSwitchClick. unbind sets
 * the view fields back to null.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

public class DownloadAdvancedSettingActivity$$ViewBinder<T extends DownloadAdvancedSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field from the given text, when the id is not in the
    // layout, so a layout that lacks any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.download_setting_container, "field 'mContainer'");
    target.mContainer = view;
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = view;
    view = finder.findRequiredView(source, R.id.download_setting_download, "field 'mSwitchDownload'");
    // castView casts the found view to the field's type, here a Switch.
    target.mSwitchDownload = finder.castView(view, R.id.download_setting_download, "field 'mSwitchDownload'");
    view = finder.findRequiredView(source, R.id.download_setting_delete, "field 'mSwitchDelete'");
    target.mSwitchDelete = finder.castView(view, R.id.download_setting_delete, "field 'mSwitchDelete'");
    view = finder.findRequiredView(source, R.id.download_setting_clear_info, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.download_setting_clear_info, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.download_setting_clear, "field 'mSectionClearContainer' and method 'onClearClick'");
    target.mSectionClearContainer = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable post runs on the
    // main thread, so a quick double tap runs onClearClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public final void doClick(View clicked) {
        target.onClearClick();
      }
    });
    // The switch rows get a click handler but no field; the switches inside them are bound
    // separately above.
    view = finder.findRequiredView(source, R.id.download_setting_download_container, "method 'onDownloadSwitchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public final void doClick(View clicked) {
        target.onDownloadSwitchClick();
      }
    });
    view = finder.findRequiredView(source, R.id.download_setting_delete_container, "method 'onDeleteSwitchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public final void doClick(View clicked) {
        target.onDeleteSwitchClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on their views.
    target.mContainer = null;
    target.mLoading = null;
    target.mSwitchDownload = null;
    target.mSwitchDelete = null;
    target.mTextView = null;
    target.mSectionClearContainer = null;
  }
}
