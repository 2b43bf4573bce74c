/*
 * Toolbar menu listener that forwards each item click to
 * BaseChapterListSelectionDialogFragment.handleMenuItemClick with its fragment. It returns that
 * method's result, which tells the toolbar whether the click was handled.
 */
package zalsavel;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionDialogFragment;

public final class SelectionDialogMenuListener implements Toolbar.OnMenuItemClickListener
{

    private final BaseChapterListSelectionDialogFragment fragment;

    public SelectionDialogMenuListener(BaseChapterListSelectionDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem)
    {
        return BaseChapterListSelectionDialogFragment.handleMenuItemClick(fragment, menuItem);
    }
}
