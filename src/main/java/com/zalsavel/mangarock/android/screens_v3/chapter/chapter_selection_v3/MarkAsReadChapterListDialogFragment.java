package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3;

import android.os.Bundle;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionFragment;

/**
 * Dialog hosting a mark-as-read chapter list. Marking is offered here and deleting is not.
 */
public class MarkAsReadChapterListDialogFragment extends BaseChapterListSelectionDialogFragment
{
    /**
     * Must be set before a mark succeeds, because onChapterMarkedResult calls it without a null
     * check.
     */
    public OnChapterMarkedListener listener;

    public static MarkAsReadChapterListDialogFragment newInstance(int mangaId) {
        MarkAsReadChapterListDialogFragment fragment = new MarkAsReadChapterListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("manga_id", mangaId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseChapterListSelectionFragment createFragment() {
        // The key must match the one written in newInstance.
        return MarkAsReadChapterListFragment.newInstance(super.getArguments().getInt("manga_id"));
    }

    @Override
    public final boolean canMark() {
        return true;
    }

    @Override
    public final boolean canDelete() {
        return false;
    }

    /**
     * The cast holds because createFragment always returns a MarkAsReadChapterListFragment or a
     * subclass of it.
     */
    @Override
    public final void onMarkAsRead(boolean read) {
        ((MarkAsReadChapterListFragment) listFragment).markChapters(read);
    }

    public interface OnChapterMarkedListener
    {
        void onChapterMarked(int position, boolean read);
    }
}
