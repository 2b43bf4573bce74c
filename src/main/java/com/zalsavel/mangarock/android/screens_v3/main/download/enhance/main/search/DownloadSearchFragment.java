/*
 * Download list reused for search: it keeps the DownloadMainFragment behaviour but brings its own
 * view model and adapter. It loads nothing until a query arrives, and it shows no options menu.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.search;

import android.os.Bundle;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseContextSearchDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.DownloadMainFragment;

import zalsavel.AdAction;
import zalsavel.BaseViewModel;
import zalsavel.DownloadListAdapter;
import zalsavel.DownloadMainAdapter3;
import zalsavel.DownloadSearchFragment2;

public class DownloadSearchFragment extends DownloadMainFragment implements BaseContextSearchDialogFragment.SearchHost {
    private AdAction listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // disable options menu here
        setHasOptionsMenu(false);
    }

    @Override
    public final void onSearch(String query) {
        // The query becomes the view model's name filter and the list reloads with
        // loadData(false); an empty query is passed on unchanged.
        binding.getViewModel().name = query;
        binding.getViewModel().loadData(false);
    }

    @Override
    public final void setHostController(final AdAction listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new DownloadSearchFragment2();
    }

    @Override
    public DownloadListAdapter createAdapter() {
        return new DownloadMainAdapter3(this);
    }

    @Override
    public final boolean shouldLoadInitial() {
        // No initial load, so the list stays empty until onSearch is first called.
        return false;
    }

    @Override
    public final void updateMenuVisibility() {
        // do nothing
    }
}
