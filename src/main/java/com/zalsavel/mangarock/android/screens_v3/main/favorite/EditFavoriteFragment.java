/*
 * Shows the favourite manga as a grid with selection mode always on, and drives selection and
 * removal from the edit dialog that hosts it. getDataAdapter builds adapter2, and every later
 * method reads selection state from it. recycle selects all items, onClicked clears the selection,
 * and onShown passes the selected ids to the presenter. Each of these first returns when the
 * fragment is detached or its activity is finishing. The dialog is held only weakly, so every path
 * that uses it checks for null first.
 */
package com.zalsavel.mangarock.android.screens_v3.main.favorite;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.BaseMangaGridFragment;

import java.lang.ref.WeakReference;

import zalsavel.AbstractMasterAdapter;
import zalsavel.AdContent;
import zalsavel.Dismissable;
import zalsavel.FavoriteCallbacks;
import zalsavel.FavoritePresenter;
import zalsavel.Logger;
import zalsavel.MangaGridAdapter;
import zalsavel.MangaItem2;
import zalsavel.PrefUtils;
import zalsavel.PresenterContract;
import zalsavel.ViewClickListener;

/**
 * Favourites grid shown in selection mode inside the edit dialog. Removal results come back
 * through onSuccess or onError, and both of them dismiss the dialog.
 */
public class EditFavoriteFragment extends BaseMangaGridFragment
    implements AdContent, FavoriteCallbacks.ViewCallbacks {
  private static final Logger LOG = Logger.createLogger()
      .tag("EditFavoriteFragment")
      .reset();

  protected PresenterContract.Presenter presenter;

  /**
   * Set by EditFavoriteDialogFragment.createListFragment. getEditDialog returns null when it was
   * never set or has been cleared.
   */
  public WeakReference<Dismissable> dialogRef;

  protected MangaGridAdapter adapter2;

  @Override public final PresenterContract.Presenter getPresenter() {
    return presenter;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(false);
    // Protected so a subclass can install a different presenter before use.
    initPresenter();
  }

  protected void initPresenter() {
    presenter = new FavoritePresenter(this);
  }

  @Override public final AbstractMasterAdapter getDataAdapter() {
    // Each call builds a new adapter and replaces adapter2, which all later reads then use.
    adapter2 = new MangaGridAdapter(getContext(), null, null);
    adapter2.itemClickListener = new ViewClickListener() {
      @Override public final void onItemClicked(MangaItem2 item) {
        LOG.debug("onItemClick: %s", item.getLabel());
        final int rank = item.getRank();
        // The item's rank serves as its adapter position for both the toggle and the redraw of
        // that one row.
        adapter2.toggleSelection(adapter2.getItem(rank));
        adapter2.notifyItemChanged(rank);
        Dismissable dialog = getEditDialog();
        if (dialog != null) {
          getEditDialog().close();
        }
      }

      @Override
      public final void onItemLongClicked(View itemView, MangaItem2 item) {
        LOG.debug("onMoreButtonClick: %s", item.getLabel());
      }
    };
    // Forced on, so selection counts elsewhere give the real size rather than -1.
    adapter2.setSelectionMode(true);
    return adapter2;
  }

  protected final Dismissable getEditDialog() {
    return dialogRef != null ? dialogRef.get() : null;
  }

  // -1 while selection mode is off, 0 before the adapter exists
  @Override public final int getLayoutId() {
    int selectionCount = 0;

    if (adapter2 != null) {
      selectionCount = !adapter2.selectionMode ? -1 : adapter2.selectedIds.size();
    }

    return selectionCount;
  }

  @Override public final void recycle() {
    if (!(getActivity() != null && !getActivity().isFinishing() && isAdded())) {
      return;
    }

    if (adapter2 != null) {
      // Selects every item, and does nothing before the adapter exists.
      adapter2.selectAll();
    }
  }

  @Override public final void onClicked() {
    if (!(getActivity() != null && !getActivity().isFinishing() && isAdded())) {
      return;
    }

    if (adapter2 != null) {
      if (adapter2.selectionMode) {
        // The whole list is redrawn because clearing may change any number of rows.
        adapter2.selectedIds.clear();
        adapter2.notifyDataSetChanged();
      }
    }
  }

  @Override public final void onShown() {
    if (!(getActivity() != null && !getActivity().isFinishing() && isAdded())) {
      return;
    }

    // onRetry runs before the presenter gets the ids. adapter2 is read without a null check, so
    // getDataAdapter must already have run.
    onRetry();

    ((FavoriteCallbacks.SelectionListener) presenter).onSelectionChanged(
        !adapter2.selectionMode ? null : adapter2.selectedIds);
  }

  @Override public void onSuccess() {
    if (!(getActivity() != null && !getActivity().isFinishing() && isAdded())) {
      return;
    }

    // Orientation is restored before the dialog check, so this happens even when the dialog is
    // gone.
    restoreOrientation();

    Dismissable dialog = getEditDialog();
    if (dialog == null) {
      return;
    }

    // The icon is dark only when "app-theme-config-value" is 1. With the default 0 it is light.
    // The count follows getLayoutId, so 3 selected ids give 3, and -1 appears if selection mode is
    // off.
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).showProgressDialog(
          ContextCompat.getDrawable(context,
              PrefUtils.getInt("app-theme-config-value", 0) == 1
                  ? R.drawable.vector_ic_hud_check_dark
                  : R.drawable.vector_ic_hud_check_light),
          getString(R.string.hud_n_manga_un_favorited,
              !adapter2.selectionMode ? -1 : adapter2.selectedIds.size()), -1, true);
    }

    getEditDialog().dismiss();
  }

  @Override public final void onError() {
    if (!(getActivity() != null && !getActivity().isFinishing() && isAdded())) {
      return;
    }

    // As in onSuccess, orientation is restored before the dialog's presence is checked.
    restoreOrientation();

    Dismissable dialog = getEditDialog();
    if (dialog == null) {
      return;
    }

    getEditDialog().dismiss();
  }
}
