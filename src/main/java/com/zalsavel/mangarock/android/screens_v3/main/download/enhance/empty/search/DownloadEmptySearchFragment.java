/*
 * Shows search results for empty manga with its own view model and adapter, and lets the user sort
 * them. The sort dialog reads and writes the same stored option as DownloadEmptyFragment, so a
 * choice made here is also the one marked the next time the main list's sort dialog opens.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty.search;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.search.DownloadSearchFragment;

import java.util.Arrays;
import java.util.List;

import zalsavel.AppComponentHolder;
import zalsavel.DialogHelper;
import zalsavel.SearchSelectionListener;
import zalsavel.FixedFlagsSection;
import zalsavel.DownloadMainAdapter;
import zalsavel.DownloadListAdapter;
import zalsavel.BaseViewModel;

/**
 * fragment to show search result for {@link DownloadEmptySearchDialogFragment}
 */
public class DownloadEmptySearchFragment extends DownloadSearchFragment
{
    @Override
    public final BaseViewModel createViewModel()
    {
        return new FixedFlagsSection();
    }

    @Override
    public final DownloadListAdapter createAdapter()
    {
        return new DownloadMainAdapter(this);
    }

    @Override
    public final void onAction()
    {
        // The stored value marks the current choice among the only two options offered, 0 and 1.
        int                                 sortOption    = AppComponentHolder.instance.appInjector.getRecordMarkerJ().getInt("empty-manga-sort-by-option");
        List<Integer>                       options       = Arrays.asList(0, 1);
        //noinspection ConstantConditions
        DialogHelper.showDownloadSortByDialog(getContext(), options, sortOption, new SearchSelectionListener(this));
    }

    public static void onSortOptionChanged(DownloadEmptySearchFragment fragment, int sortOption)
    {
        // Stores the choice first and then reloads with true, in the same order as
        // DownloadEmptyFragment.onSortOptionChanged.
        AppComponentHolder.instance.appInjector.getRecordMarkerJ().putInt("empty-manga-sort-by-option", sortOption);
        fragment.binding.getViewModel().loadData(true);
    }
}
