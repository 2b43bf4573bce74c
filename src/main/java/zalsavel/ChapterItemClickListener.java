/*
 * Click listener bound to one chapter row. It forwards the clicked view, the chapter and the
 * selected flag captured when the listener was made to BaseChapterListSelectionHolder.onItemClick,
 * so the flag is the binding-time value.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionHolder;

public final class ChapterItemClickListener implements View.OnClickListener
{

    private final BaseChapterListSelectionHolder holder;
    private final ChapterItem chapter;
    private final boolean selected;

    public ChapterItemClickListener(BaseChapterListSelectionHolder holder, ChapterItem chapter, boolean selected)
    {
        this.holder = holder;
        this.chapter = chapter;
        this.selected = selected;
    }

    @Override
    public final void onClick(View view)
    {
        BaseChapterListSelectionHolder.onItemClick(holder, chapter, selected, view);
    }
}
