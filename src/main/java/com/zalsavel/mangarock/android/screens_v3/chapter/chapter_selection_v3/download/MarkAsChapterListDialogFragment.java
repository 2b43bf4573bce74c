/*
 * Mark-as-read dialog that keeps all inherited behavior and only replaces the embedded list with a
 * MarkAsChapterListFragment for the same manga.
 */
package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.download;

import android.os.Bundle;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.MarkAsReadChapterListDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionFragment;

public class MarkAsChapterListDialogFragment extends MarkAsReadChapterListDialogFragment {

    /**
     * Stores the id under "manga_id", the key createFragment reads to pass it on to the list
     * fragment.
     */
    public static MarkAsChapterListDialogFragment newInstance(int mangaId) {
        MarkAsChapterListDialogFragment fragment = new MarkAsChapterListDialogFragment();
        Bundle args = new Bundle();
        args.putInt("manga_id", mangaId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final BaseChapterListSelectionFragment createFragment() {
        return MarkAsChapterListFragment.newInstance(getArguments().getInt("manga_id"));
    }
}
