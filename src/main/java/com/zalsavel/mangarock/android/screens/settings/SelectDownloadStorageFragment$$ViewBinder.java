/*
 * Binds SelectDownloadStorageFragment's storage list container, the space-info text, two dividers
 * and the choose-storage label from the inflated view. It also routes clicks on the manual-select
 * button to onManualSelectClick. unbind clears the five fields but leaves that listener on its
 * button.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

public class SelectDownloadStorageFragment$$ViewBinder<T extends SelectDownloadStorageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.storage_list, "field 'mStorageListView'");
    target.mStorageListView = finder.castView(view, R.id.storage_list, "field 'mStorageListView'");
    view = finder.findRequiredView(source, R.id.migration_space_info, "field 'mSpaceInfoTxt'");
    target.mSpaceInfoTxt = finder.castView(view, R.id.migration_space_info, "field 'mSpaceInfoTxt'");
    // The dividers are stored as plain View fields, so no castView call is needed.
    view = finder.findRequiredView(source, R.id.migration_space_divider1, "field 'mSpaceInfoDivider1'");
    target.mSpaceInfoDivider1 = view;
    view = finder.findRequiredView(source, R.id.migration_space_divider2, "field 'mSpaceInfoDivider2'");
    target.mSpaceInfoDivider2 = view;
    view = finder.findRequiredView(source, R.id.migration_choose_storage, "field 'mChooseStorageTxt'");
    target.mChooseStorageTxt = finder.castView(view, R.id.migration_choose_storage, "field 'mChooseStorageTxt'");
    // The button gets no field; it is looked up only to attach the debounced click listener.
    view = finder.findRequiredView(source, R.id.manual_select_btn, "method 'onManualSelectClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManualSelectClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mStorageListView = null;
    target.mSpaceInfoTxt = null;
    target.mSpaceInfoDivider1 = null;
    target.mSpaceInfoDivider2 = null;
    target.mChooseStorageTxt = null;
  }
}
