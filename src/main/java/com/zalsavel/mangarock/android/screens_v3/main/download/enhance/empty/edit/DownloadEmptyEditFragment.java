/*
 * List shown inside the empty-manga edit dialog. Its selectable adapter tracks the checked items,
 * and onShown shows a loading message, then asks the edit presenter to delete those ids.
 * reloadSelection closes the dialog that owns this list.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty.edit;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.edit.DownloadEditFragment;

import zalsavel.AdContent;
import zalsavel.DownloadEditPresenter;
import zalsavel.DownloadSelectableAdapter;
import zalsavel.DownloadListAdapter;
import zalsavel.BaseViewModel;
import zalsavel.EmptyEditRunnable;

/**
 * edit option for {@link DownloadEmptyFragment}
 */
public class DownloadEmptyEditFragment extends DownloadEditFragment implements AdContent
{
    @Override
    public final BaseViewModel createViewModel()
    {
        return new DownloadEditPresenter();
    }

    @Override
    public final DownloadListAdapter createAdapter()
    {
		// The adapter is kept in presenter so onShown can read its selected ids later, and
		// EmptyEditRunnable receives this fragment.
		this.presenter = new DownloadSelectableAdapter(new EmptyEditRunnable(this));
        return this.presenter;
    }

    @Override
    public final void onShown()
    {
        // The cast below expects the view model that createViewModel returns, a
        // DownloadEditPresenter. The loading message is shown before the delete request is made.
        showMessage(-1, R.string.common_Loading);
        ((DownloadEditPresenter)this.binding.getViewModel()).deleteSelected(this.presenter.getSelectedIds());
    }

    /**
     * getDialog() must already have been set through setDialog, which
     * DownloadEmptyEditDialogFragment.createListFragment does when it creates this list.
     */
    public static void reloadSelection(DownloadEmptyEditFragment fragment)
    {
        fragment.getDialog().close();
    }
}
