/*
 * Mark-as-read chapter list that swaps in the download chapter adapter and a ChapterListLoader
 * presenter. Everything else comes from MarkAsReadChapterListFragment.
 */
package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.download;

import android.os.Bundle;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.MarkAsReadChapterListFragment;

import zalsavel.ChapterListAdapter;
import zalsavel.ChapterListLoader;
import zalsavel.DownloadChapterListAdapter;

public class MarkAsChapterListFragment extends MarkAsReadChapterListFragment {

    public static MarkAsChapterListFragment newInstance(int mangaId) {
        MarkAsChapterListFragment fragment = new MarkAsChapterListFragment();
        Bundle args = new Bundle();
        args.putInt("manga_id", mangaId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final ChapterListAdapter createSelectionAdapter() {
        // Built the same way as in DeleteChapterListFragment, with two null arguments and this
        // fragment last.
        return new DownloadChapterListAdapter(context, null, null, this);
    }

    @Override
    public final void initPresenter() {
        presenter = new ChapterListLoader(this);
    }
}
