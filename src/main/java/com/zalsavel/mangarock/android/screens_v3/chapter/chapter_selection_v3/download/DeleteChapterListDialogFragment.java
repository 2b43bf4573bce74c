/*
 * Dialog that hosts a chapter list in delete mode for one manga, with deleting turned on and
 * marking turned off. The delete action first shows a confirmation dialog. onDeleteClicked passes
 * the confirmed delete to the embedded list fragment. When that fragment reports back,
 * onDeleteComplete dismisses this dialog and passes the count to an optional listener.
 */
package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.download;

import android.content.DialogInterface;
import android.os.Bundle;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionFragment;

import zalsavel.DeleteChapterDialogClickListener;
import zalsavel.DialogHelper;

public class DeleteChapterListDialogFragment extends BaseChapterListSelectionDialogFragment {

    /**
     * Callback for the host. DeleteChapterListFragment reaches it only after a delete that removed
     * at least one chapter.
     */
    public interface OnDeleteListener {
        void onChaptersDeleted(int countDeleted);
    }

    /**
     * The id is stored under "manga_id", the key createFragment reads back, so the embedded list
     * is built for the same manga.
     */
    public static DeleteChapterListDialogFragment newInstance(int mangaId) {
        DeleteChapterListDialogFragment fragment = new DeleteChapterListDialogFragment();
        Bundle args = new Bundle();
        args.putInt("manga_id", mangaId);
        fragment.setArguments(args);
        return fragment;
    }

    protected DeleteChapterListDialogFragment.OnDeleteListener onDeleteListener;

    @Override
    public final boolean canDelete() {
        return true;
    }

    @Override
    public final boolean canMark() {
        return false;
    }

    @Override
    public final void onDelete() {
        // Deletion does not start here; only the confirmation dialog is shown.
        DialogHelper.showDeleteConfirmDialog(getContext(), new DeleteChapterDialogClickListener(this));
    }

    /**
     * The dialog is dismissed before the listener is told; with no listener set, the count is
     * simply dropped.
     */
    public final void onDeleteComplete(int count) {
        dismiss();
        if (onDeleteListener != null) {
            onDeleteListener.onChaptersDeleted(count);
        }
    }

    public final void setOnDeleteListener(DeleteChapterListDialogFragment.OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    @Override
    public final BaseChapterListSelectionFragment createFragment() {
        return DeleteChapterListFragment.newInstance(getArguments().getInt("manga_id"));
    }

    /**
     * The dialog and id arguments are ignored. listFragment must be a DeleteChapterListFragment,
     * the type createFragment returns, or the cast throws ClassCastException.
     */
    public static void onDeleteClicked(DeleteChapterListDialogFragment fragment, DialogInterface dialogInterface, int id) {
        ((DeleteChapterListFragment) fragment.listFragment).confirmDelete();
    }
}
