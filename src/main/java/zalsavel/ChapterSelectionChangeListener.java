/*
 * Selection listener that forwards each chapter click, with its chapter id, position, id and
 * selected flag, to BaseChapterListSelectionFragment.handleItemClick, together with the fragment
 * and adapter it was built for.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionFragment;

public final class ChapterSelectionChangeListener implements ChapterSelectionListener
{

    private final BaseChapterListSelectionFragment fragment;
    private final ChapterListAdapter adapter;

    public ChapterSelectionChangeListener(BaseChapterListSelectionFragment fragment, ChapterListAdapter adapter)
    {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onChapterClicked(int chapterId, int position, int id, boolean selected)
    {
        BaseChapterListSelectionFragment.handleItemClick(fragment, adapter, chapterId, position, id, selected);
    }
}
