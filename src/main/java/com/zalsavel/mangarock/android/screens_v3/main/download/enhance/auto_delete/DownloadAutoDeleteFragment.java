package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.auto_delete;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.base.BaseDownloadChapterFragment;

import zalsavel.AbstractMasterAdapter;
import zalsavel.ChapterDownloadListeners;
import zalsavel.ChapterItem3;
import zalsavel.DeleteAdapter;
import zalsavel.DeleteChapterCallback;
import zalsavel.DeleteChapterPresenter;
import zalsavel.PopupChapterMenu;
import zalsavel.PresenterContract;

/**
 * Lists downloaded chapters. A tap asks to delete with the chapter size, and "more" opens a
 * read/unread menu.
 */
public class DownloadAutoDeleteFragment extends BaseDownloadChapterFragment {
    /**
     * Created at field initialisation, so it already exists when the adapter callbacks fire.
     */
    DeleteChapterPresenter presenter = new DeleteChapterPresenter(this);
    @Override
    public final PresenterContract.Presenter getPresenter() {
        return this.presenter;
    }

    @Override
    public final AbstractMasterAdapter getDataAdapter() {
        return new DeleteAdapter(context, null, null, new DeleteChapterCallback() {
            @Override
            public final void onChapterClick(ChapterItem3 chapterItem, long size) {
                // size becomes the availableSpace argument that is formatted into the dialog
                // message.
                showDeleteDialog(chapterItem.chapter.mangaId, chapterItem.chapter.chapterId, size);
            }

            @Override
            public final void onMoreClick(View view, ChapterItem3 item) {
                PopupChapterMenu popupMenu = PopupChapterMenu.create(context);
                // Only mark read and mark unread are overridden. Other menu actions keep the base
                // listener's behaviour.
                popupMenu.listener = new PopupChapterMenu.EmptyChapterMenuListener() {
                    // Uses the clicked item's mangaId with the key supplied by the menu.
                    @Override
                    public final void markAsUnread(int key) {
                        ((ChapterDownloadListeners.ProgressListener) presenter)
                                .markChapterUnread(item.chapter.mangaId, key, true);
                    }

                    @Override
                    public final void delete(int key) {
                        ((ChapterDownloadListeners.ProgressListener) presenter)
                                .markChapterRead(item.chapter.mangaId, key);
                    }
                };
                popupMenu.show(view, item.chapter.chapterId, item.chapter.id, 22);
            }
        });
    }

    @Override
    public final View createEmptyView(ViewGroup parent) {
        return LayoutInflater.from(context)
                .inflate(R.layout.empty_chapter_manga_info, parent, false);
    }

    /**
     * When nothing is left to list, the whole screen closes instead of showing an empty view.
     */
    @Override
    public final void showEmptyState() {
        getActivity().finish();
    }
}
