/*
 * List fragment behind the new-updates edit dialog. It plugs in a presenter for the selected
 * updates, and after a successful clear it shows a themed confirmation HUD and closes the dialog.
 */
package com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.edit;

import android.support.v4.content.ContextCompat;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.EditFavoriteFragment;

import zalsavel.PrefUtils;
import zalsavel.SelectedUpdatesPresenter;

public class EditFavoriteNewUpdatesFragment extends EditFavoriteFragment {

  @Override
  public final void initPresenter() {
    presenter = new SelectedUpdatesPresenter(this);
  }

  @Override
  public final void onSuccess() {
    boolean shouldContinue = !(getActivity() == null ||
        getActivity().isFinishing() || !isAdded());
    if (shouldContinue) {
      restoreOrientation();
      if (getEditDialog() != null) {
        // The HUD is only shown when the host is a BaseActivity, but the dialog is dismissed
        // either way. The count is the number of selected ids, or -1 when selection mode is off.
        // The check icon is the dark variant when the theme setting is 1.
        if (getActivity() instanceof BaseActivity) {
          ((BaseActivity) getActivity()).showProgressDialog(
              ContextCompat.getDrawable(context,
                  PrefUtils.getInt("app-theme-config-value", 0) == 1 ?
                  R.drawable.vector_ic_hud_check_dark : R.drawable.vector_ic_hud_check_light),
              getString(R.string.hud_n_manga_cleared, (adapter2.selectionMode ?
                  adapter2.selectedIds.size() : -1)), -1, true);
        }
        getEditDialog().dismiss();
      }
    }
  }
}
