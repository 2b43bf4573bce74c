/*
 * Header row of the chapter selection list that shows a chapter count and carries a select-all
 * button; bindData reads the count from the wrapped item and attaches whatever click listener the
 * owner stored in clickListener.
 */
package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

import zalsavel.GenericViewHolder;
import zalsavel.IntHolder2;
import zalsavel.ItemWrapper;

public class BaseChapterCustomHeaderHolder extends GenericViewHolder
{
	@Bind(com.zalsavel.mangarock.android.R.id.text)
	TextView mTextViewNumChapter;
	@Bind(R.id.btn_select)
	Button mButtonSelectAll;
	public View.OnClickListener clickListener;
	
	public BaseChapterCustomHeaderHolder(View v)
	{
		super(v);
		ButterKnife.bind(this, v);
	}
	
	@Override
	public final void bindData(Object item)
	{
		// The item must be an ItemWrapper whose data is an IntHolder2, otherwise the casts throw.
		IntHolder2 holder = (IntHolder2) ((ItemWrapper) item).data;
		mTextViewNumChapter.setText(itemView.getContext().getString(R.string.manga_info_number_chapter_many, holder.value));
		mButtonSelectAll.setOnClickListener(clickListener);
	}
}
