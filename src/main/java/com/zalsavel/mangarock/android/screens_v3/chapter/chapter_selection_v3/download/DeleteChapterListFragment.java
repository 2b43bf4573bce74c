/*
 * Chapter list behind the delete dialog. It pairs a DeleteChapterListPresenter with the download
 * chapter adapter. A confirmed delete becomes a presenter call carrying the current selection,
 * with a progress view shown while it runs. The outcome is reported back to the hosting
 * DeleteChapterListDialogFragment.
 */
package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.download;

import android.os.Bundle;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionFragment;

import zalsavel.ChapterListAdapter;
import zalsavel.DeleteChapterListPresenter;
import zalsavel.DownloadChapterListAdapter;
import zalsavel.AbstractMasterAdapter;

public class DeleteChapterListFragment extends BaseChapterListSelectionFragment {

    public static DeleteChapterListFragment newInstance(int mangaId) {
        DeleteChapterListFragment fragment = new DeleteChapterListFragment();
        Bundle args = new Bundle();
        args.putInt("manga_id", mangaId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void initPresenter() {
        // confirmDelete casts presenter to this type, so this method must keep creating a
        // DeleteChapterListPresenter.
        presenter = new DeleteChapterListPresenter(this);
    }

    @Override
    public final ChapterListAdapter createSelectionAdapter() {
        return new DownloadChapterListAdapter(context, null, null, this);
    }

    public final void confirmDelete() {
        // Progress is shown before the presenter call; onDeleteFinished is where it is hidden
        // again.
        getDialog().showProgress(R.string.common_Loading);
        DeleteChapterListPresenter deletePresenter = (DeleteChapterListPresenter) presenter;
        AbstractMasterAdapter adapter = getAdapter();
        // Passes null when the adapter is not in selection mode
        deletePresenter.deleteChapters(!adapter.selectionMode ? null : adapter.selectedIds);
    }

    /**
     * Progress is hidden in every case. The dialog is told only when something was deleted, so
     * with nothing deleted it stays open. getDialog() must be a DeleteChapterListDialogFragment
     * for the cast to succeed.
     */
    public final void onDeleteFinished(boolean hasDeletedChapter, int countDeleted) {
        getDialog().dismissProgress();
        if (hasDeletedChapter) {
            ((DeleteChapterListDialogFragment) getDialog()).onDeleteComplete(countDeleted);
        }
    }
}
