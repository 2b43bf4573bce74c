/*
 * Fills the three view fields of MigrateDataSelectStorageFragment from an inflated layout and
 * clears them again on unbind.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

// Generated code from Butter Knife. Do not modify!
public class MigrateDataSelectStorageFragment$$ViewBinder<T extends MigrateDataSelectStorageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id with findRequiredView, which fails with an error naming the field
   * when the id is absent. The view is then cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.storage_list, "field 'mStorageListView'");
    target.mStorageListView = (LinearLayout) finder.castView(view, R.id.storage_list, "field 'mStorageListView'");
    view = (View) finder.findRequiredView(source, R.id.migration_space_info, "field 'mSpaceInfoTxt'");
    target.mSpaceInfoTxt = (TextView) finder.castView(view, R.id.migration_space_info, "field 'mSpaceInfoTxt'");
    view = (View) finder.findRequiredView(source, R.id.migration_choose_storage, "field 'mChooseStorageTxt'");
    target.mChooseStorageTxt = (TextView) finder.castView(view, R.id.migration_choose_storage, "field 'mChooseStorageTxt'");
  }

  /**
   * Nulling the fields drops the references to the old view hierarchy, so the fragment does not
   * keep it alive.
   */
  @Override public void unbind(T target) {
    target.mStorageListView = null;
    target.mSpaceInfoTxt = null;
    target.mChooseStorageTxt = null;
  }
}
