package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3;

import android.os.Bundle;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionFragment;

import zalsavel.AbstractMasterAdapter;
import org.greenrobot.eventbus.EventBus;
import zalsavel.MarkAsReadPresenterBase;
import zalsavel.PlainBase;

public class MarkAsReadChapterListFragment extends BaseChapterListSelectionFragment
{
    public static MarkAsReadChapterListFragment newInstance(int mangaId) {
        MarkAsReadChapterListFragment fragment = new MarkAsReadChapterListFragment();
        Bundle args = new Bundle();
        args.putInt("manga_id", mangaId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        this.presenter = new MarkAsReadPresenterBase(this);
    }

    public final void markChapters(boolean read) {
        // The dialog shows the loading text in its selection count while the marking runs.
        getDialog().showProgress(R.string.common_Loading);
        MarkAsReadPresenterBase l = (MarkAsReadPresenterBase) this.presenter;
        AbstractMasterAdapter adapter = getAdapter();
        // Outside selection mode the presenter gets null instead of the selected ids.
        l.markChaptersRead(!adapter.selectionMode ? null : adapter.selectedIds, read);
    }

    /**
     * The selection is cleared whatever the result. Only on success is a PlainBase event posted,
     * the listener told and the dialog dismissed; after a failure the dialog stays open.
     */
    public final void onChapterMarkedResult(boolean result, boolean read, int position) {
        getDialog().dismissProgress();
        if (result) {
            // Requires the hosting dialog to be a MarkAsReadChapterListDialogFragment.
            MarkAsReadChapterListDialogFragment dialogFragment = (MarkAsReadChapterListDialogFragment) getDialog();
            EventBus.getDefault().post(new PlainBase());
            dialogFragment.listener.onChapterMarked(position, read);
            dialogFragment.dismiss();
        }
    }
}
