/*
 * Specializes the download list for empty manga by swapping in its own view model and adapter and
 * turning the gift off. It opens an edit dialog or a search dialog from the menu, and each dialog
 * gets a listener object that holds this fragment. The static methods take the fragment as a
 * parameter and reload its list through the bound view model. The sort choice is stored under the
 * key "empty-manga-sort-by-option", which DownloadEmptySearchFragment reads and writes too.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty;

import android.view.MenuItem;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty.edit.DownloadEmptyEditDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty.search.DownloadEmptySearchDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.DownloadMainFragment;

import java.util.Arrays;
import java.util.List;

import zalsavel.AppComponentHolder;
import zalsavel.DialogHelper;
import zalsavel.DownloadEmptyDeleteAction;
import zalsavel.DownloadEmptyEditAction;
import zalsavel.DownloadEmptyPageListener;
import zalsavel.DownloadEmptyPresenter;
import zalsavel.DownloadListAdapter;
import zalsavel.BaseViewModel;
import zalsavel.DownloadMainAdapterV2;

/**
 * fragment to show downloaded empty manga
 */
public class DownloadEmptyFragment extends DownloadMainFragment
{
    @Override
    public final BaseViewModel createViewModel()
    {
        return new DownloadEmptyPresenter();
    }

    @Override
    public final DownloadListAdapter createAdapter()
    {
        return new DownloadMainAdapterV2(this);
    }

    @Override
    public final boolean isGiftEnabled()
    {
        // This list never shows the gift.
        return false;
    }

    /**
     * Handled ids return true so the event stops here, and any other id goes to the parent, whose
     * answer is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = true;
        switch (item.getItemId())
        {
        case R.id.action_edit:
            DownloadEmptyEditDialogFragment dialogFragment1;

            dialogFragment1 = new DownloadEmptyEditDialogFragment();
            dialogFragment1.show(getFragmentManager(), "DownloadEmptyEdit");
            // The listener is set after show() and gets both this fragment and the dialog, the
            // same pair that onEditResult takes, whose check reads the dialog's selectedCount.
            dialogFragment1.listener = new DownloadEmptyEditAction(this, dialogFragment1);
            break;

        case R.id.action_search_main:
            DownloadEmptySearchDialogFragment dialogFragment;

                dialogFragment = new DownloadEmptySearchDialogFragment();
            dialogFragment.show(getFragmentManager(), "DownloadEmptySearch");
            // Unlike the edit dialog, the search dialog's listener is a delete action bound only
            // to this fragment.
            dialogFragment.listener = new DownloadEmptyDeleteAction(this);
            break;

        default:
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public final void onAction()
    {
        // Reads the same key that onSortOptionChanged writes, so the dialog opens with the last
        // stored choice marked. The values 0 and 1 are the only options offered.
        int                                 sortOption    = AppComponentHolder.instance.appInjector.getRecordMarkerJ().getInt("empty-manga-sort-by-option");
        List<Integer>                       options       = Arrays.asList(0, 1);
        //noinspection ConstantConditions
        DialogHelper.showDownloadSortByDialog(getContext(), options, sortOption, new DownloadEmptyPageListener(this));
    }

    public static void onEditResult(DownloadEmptyFragment fragment, DownloadEmptyEditDialogFragment dialogFragment)
    {
        // Reloads only when the dialog reports at least one selected item, so closing the edit
        // dialog with a count of 0 leaves the list as it is.
        if (dialogFragment.selectedCount > 0)
        {
            fragment.binding.getViewModel().loadData(false);
        }
    }

    public static void reloadData(DownloadEmptyFragment fragment)
    {
        // Reloads with the flag false, as after an edit, while onSortOptionChanged passes true.
        fragment.binding.getViewModel().loadData(false);
    }

    public static void onSortOptionChanged(DownloadEmptyFragment fragment, int sortOption)
    {
        // The choice is stored before the reload, so the next onAction opens the sort dialog with
        // it marked, here and in the search fragment.
        AppComponentHolder.instance.appInjector.getRecordMarkerJ().putInt("empty-manga-sort-by-option", sortOption);
        fragment.binding.getViewModel().loadData(true);
    }
}
