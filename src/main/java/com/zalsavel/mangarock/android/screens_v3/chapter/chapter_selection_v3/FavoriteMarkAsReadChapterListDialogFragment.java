package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3;

import android.os.Bundle;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionFragment;

/**
 * Variant of the mark-as-read dialog that hosts the favorite list fragment.
 */
public class FavoriteMarkAsReadChapterListDialogFragment extends MarkAsReadChapterListDialogFragment
{
    public static FavoriteMarkAsReadChapterListDialogFragment newInstance2(int mangaId) {
        FavoriteMarkAsReadChapterListDialogFragment fragment = new FavoriteMarkAsReadChapterListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("manga_id", mangaId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final BaseChapterListSelectionFragment createFragment() {
        // The "manga_id" key must match newInstance2. Without arguments, getArguments() returns
        // null and this call throws.
        return FavoriteMarkAsReadChapterListFragment.newFavoriteInstance(getArguments().getInt("manga_id"));
    }
}
