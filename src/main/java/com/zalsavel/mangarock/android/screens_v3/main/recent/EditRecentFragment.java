/*
 * Shows the recent-manga list in selection mode inside the edit dialog and carries out deletion
 * through EditRecentPresenter. A tap toggles a row's selection, and the dialog, reached only
 * through the weak dialogRef, is told to close after each toggle. Deletion starts from onShown,
 * which sends the adapter's selected ids to the presenter and shows loading. Loading stays on
 * until onDeleteSuccess or onDeleteFailure turns it off, and both of those also dismiss the
 * dialog.
 */
package com.zalsavel.mangarock.android.screens_v3.main.recent;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.BaseMangaListFragment;

import java.lang.ref.WeakReference;

import zalsavel.AbstractMasterAdapter;
import zalsavel.AdContent;
import zalsavel.Dismissable;
import zalsavel.EditRecentContract;
import zalsavel.Logger;
import zalsavel.MangaListAdapter;
import zalsavel.MangaItem2;
import zalsavel.PrefUtils;
import zalsavel.PresenterContract;
import zalsavel.RecentMangaListAdapter;
import zalsavel.ViewClickListener;

public class EditRecentFragment extends BaseMangaListFragment implements AdContent, EditRecentContract.View {
    private static final Logger logger = Logger.createLogger().tag("EditRecentFragment").reset();

    private MangaListAdapter adapter;

    /**
     * Set by EditRecentDialogFragment when it creates this fragment; the field or its referent may
     * be null, so every use checks both.
     */
    WeakReference<Dismissable> dialogRef;

    /**
     * Created at construction with this fragment as its view, so presenter results come back to
     * onDeleteSuccess and onDeleteFailure.
     */
    private PresenterContract.Presenter presenter = new EditRecentPresenter(this);

    @Override
    public final PresenterContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public final AbstractMasterAdapter getDataAdapter() {
        adapter = new RecentMangaListAdapter(getContext(), null, null);
        adapter.itemClickListener = new ViewClickListener() {
            @Override
            public void onItemClicked(MangaItem2 item) {
                logger.debug("onItemClick: %s", item.getLabel());
                // The item's rank serves as its adapter position, both to find the row to toggle
                // and to redraw only that row.
                adapter.toggleSelection(adapter.getItem(item.getRank()));
                adapter.notifyItemChanged(item.getRank());

                // Let the hosting dialog refresh after the selection changed
                if ((dialogRef != null ? dialogRef.get() : null) != null) {
                    (dialogRef != null ? dialogRef.get() : null).close();
                }
            }

            @Override
            public void onItemLongClicked(View view, MangaItem2 item) {
                logger.debug("onMoreButtonClick: %s", item.getLabel());
            }
        };
        adapter.setSelectionMode(true);
        return adapter;
    }

    @Override
    public final int getLayoutId() {
        // Returns the number of selected ids in selection mode and -1 outside it; before
        // getDataAdapter has built the adapter it returns 0. For example, three picked rows give
        // 3.
        int count = 0;
        if (adapter != null) {
            count = adapter.selectionMode ? adapter.selectedIds.size() : -1;
        }
        return count;
    }

    @Override
    public final void recycle() {
        boolean isDialogValid = getActivity() != null && !getActivity().isFinishing() && isAdded();

        if (isDialogValid && adapter != null) {
            adapter.selectAll();
        }
    }

    @Override
    public final void onClicked() {
        boolean isDialogValid = getActivity() != null && !getActivity().isFinishing() && isAdded();

        if (isDialogValid && adapter != null && adapter.selectionMode) {
            // Clearing the id set changes every row, so the whole list is redrawn rather than
            // single items.
            adapter.selectedIds.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onShown() {
        boolean isDialogValid = getActivity() != null && !getActivity().isFinishing() && isAdded();

        if (isDialogValid) {
            setLoading(true);
            ((EditRecentContract.Presenter) presenter).deleteSelection((adapter.selectionMode ? adapter.selectedIds : null));
        }
    }

    @Override
    public final void onDeleteSuccess() {
        boolean isDialogValid = getActivity() != null && !getActivity().isFinishing() && isAdded();

        if (isDialogValid) {
            setLoading(false);
            Dismissable dismissable = dialogRef != null ? dialogRef.get() : null;
            if (dismissable != null) {
                if (getActivity() instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) getActivity();
                    // A stored theme value of 1 picks the dark check icon; any other value,
                    // including the default 0, picks the light one.
                    Drawable draw = ContextCompat.getDrawable(context, PrefUtils.getInt("app-theme-config-value", 0) == 1 ? R.drawable.vector_ic_hud_check_dark : R.drawable.vector_ic_hud_check_light);
                    // The count comes from the adapter's current selection size, or is -1 if
                    // selection mode is off.
                    activity.showProgressDialog(draw, getString(R.string.hud_deleted_to_download, adapter.selectionMode ? adapter.selectedIds.size() : -1), -1, true);
                }
                (dialogRef != null ? dialogRef.get() : null).dismiss();
            }
        }
    }

    @Override
    public final void onDeleteFailure() {
        boolean isDialogValid = getActivity() != null && !getActivity().isFinishing() && isAdded();
        if (isDialogValid) {
            setLoading(false);
            // Failure still dismisses the dialog, only without the confirmation HUD.
            if ((dialogRef != null ? dialogRef.get() : null) != null) {
                (dialogRef != null ? dialogRef.get() : null).dismiss();
            }
        }
    }

}
