/*
 * Row holder for the chapter selection list. bindItem styles the row for range or multiple
 * selection from the chapter's ascending flag and attaches a click listener that carries the
 * chapter and that flag; onItemClick forwards the click to selectionListener, which must be set
 * through setSelectionListener first.
 */
package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.chapter.ChapterListItem;

import zalsavel.ChapterItem;
import zalsavel.ChapterItemClickListener;
import zalsavel.ChapterSelectionListener;
import zalsavel.SelectableViewHolder;
import zalsavel.SelectionMode;

public class BaseChapterListSelectionHolder extends SelectableViewHolder
{
	@Bind(R.id.chapter_list_item)
	ChapterListItem mChapterListItem;
	public ChapterSelectionListener selectionListener;
	
	public BaseChapterListSelectionHolder(View v)
	{
		super(v);
		// Subclasses returning false from shouldInjectViews leave mChapterListItem unbound.
		if (shouldInjectViews())
		{
			ButterKnife.bind(this, v);
		}
		v.setClickable(true);
	}
	
	protected boolean shouldInjectViews()
	{
		return true;
	}
	
	@Override
	public void bindItem(Object object, boolean isPositionHighlighted, boolean selected)
	{
		// Other item types leave the row unchanged.
		if (object instanceof ChapterItem)
		{
			ChapterItem chapter = (ChapterItem) object;
			// Stores the current adapter position in the chapter so the click reports where the
			// row sits.
			chapter.position = getAdapterPosition();
			boolean ascending = chapter.ascending;
			// Range mode hides the checkbox and multiple mode hides the range image.
			if (ascending)
			{
				this.mChapterListItem.setSelectionMode(SelectionMode.RANGE);
				if (mChapterListItem.checkBox != null)
				{
					mChapterListItem.checkBox.setVisibility(View.GONE);
				}
			}
			else
			{
				this.mChapterListItem.setSelectionMode(SelectionMode.MULTIPLE);
				if (mChapterListItem.rangeImage != null)
				{
					mChapterListItem.rangeImage.setVisibility(View.GONE);
				}
			}
			this.mChapterListItem.setCheck(selected);
			this.mChapterListItem.setChapterName(chapter.title);
			this.mChapterListItem.setIsNewChapter(chapter.selected);
			this.mChapterListItem.setUnreadChapter(!chapter.read);
			// A new listener is made on each bind so it captures this chapter and mode.
			this.mChapterListItem.setOnClickListener(new ChapterItemClickListener(this, chapter, ascending));
		}
	}
	
	public final void setSelectionListener(ChapterSelectionListener listener)
	{
		this.selectionListener = listener;
	}
	
	public static void onItemClick(BaseChapterListSelectionHolder holder, ChapterItem chapter, boolean ascending, View v)
	{
		holder.selectionListener.onChapterClicked(chapter.mangaId, chapter.chapterId, chapter.position, ascending);
	}
}
