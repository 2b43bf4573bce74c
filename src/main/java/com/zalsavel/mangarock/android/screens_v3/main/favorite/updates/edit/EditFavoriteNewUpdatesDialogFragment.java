/*
 * Edit-mode dialog for the favorites new-updates list. It relabels the inherited delete action as
 * clearing updates, builds the list fragment it hosts, and asks for confirmation before clearing.
 * createListFragment hands that list fragment a weak reference back to this dialog. confirmClear
 * receives the dialog callback arguments and acts on the fragment's current selection.
 */
package com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.edit;

import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseEditSelectionDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.EditFavoriteFragment;

import java.lang.ref.WeakReference;

import zalsavel.DialogHelper;
import zalsavel.EditNewUpdatesClickListener;

public class EditFavoriteNewUpdatesDialogFragment extends BaseEditSelectionDialogFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    if (deleteItem != null) {
      deleteItem.setTitle(R.string.menu_clear_updates);
      // Icon is taken from the theme's MRIcons attributes
      TypedArray array = context.obtainStyledAttributes(R.styleable.MRIcons);
      Drawable icon = array.getDrawable(0);
      array.recycle();
      deleteItem.setIcon(icon);
    }
    return view;
  }

  @Override
  public final Fragment createListFragment() {
    EditFavoriteFragment fragment = new EditFavoriteNewUpdatesFragment();
    // A weak reference lets the list fragment reach this dialog without keeping it from being
    // garbage collected once it is dismissed.
    fragment.dialogRef = new WeakReference<>(this);
    return fragment;
  }

  @Override
  public final String getToolbarTitle() {
    return getString(R.string.actionbar_title_Edit_New_updates);
  }

  @Override
  public final void deleteSelected() {
    // No warning is shown when the activity is gone, the activity is finishing, or this fragment
    // is detached. Nothing is shown either when there is no selection.
    boolean shouldContinue = !(getActivity() == null ||
        getActivity().isFinishing() || !isAdded());
    if (shouldContinue && selection != null) {
      DialogHelper.showWarningDialog(getContext(), R.string.clear_new_updates_title,
          R.string.clear_new_updates_message, R.string.common_Clear,
          new EditNewUpdatesClickListener(this));
    }
  }

  public static void confirmClear(EditFavoriteNewUpdatesDialogFragment fragment,
      DialogInterface dialog, int which) {
    // The dialog and button index are ignored. selection must be non-null here, or this call
    // throws.
    fragment.selection.onShown();
  }
}
