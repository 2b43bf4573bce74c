/*
 * View click listener that passes the clicked view, with its dialog fragment, to
 * BaseChapterListSelectionDialogFragment.handleNavigationClick.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionDialogFragment;

public final class SelectionDialogClickListener implements View.OnClickListener
{
    private final BaseChapterListSelectionDialogFragment fragment;

    public SelectionDialogClickListener(BaseChapterListSelectionDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        BaseChapterListSelectionDialogFragment.handleNavigationClick(fragment, view);
    }
}
