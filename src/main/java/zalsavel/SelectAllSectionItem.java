/*
 * Section view factory for the select-all row. The constructor passes a 48dp height, in pixels, to
 * SectionViewFactory, and each holder it creates receives the click listener that
 * ChapterListAdapter assigns to clickListener.
 */
package zalsavel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterCustomHeaderHolder;

public final class SelectAllSectionItem extends SectionViewFactory
{

    View.OnClickListener clickListener;

    @Override
    public final GenericViewHolder createViewHolder(Context context, ViewGroup viewGroup)
    {
        BaseChapterCustomHeaderHolder baseChapterCustomHeaderHolder = new BaseChapterCustomHeaderHolder(View.inflate(context, R.layout.v3_section_select_all, null));
        baseChapterCustomHeaderHolder.clickListener = clickListener;
        return baseChapterCustomHeaderHolder;
    }

    public SelectAllSectionItem(Context context)
    {
        super(context.getResources().getDimensionPixelOffset(R.dimen.common_dimen_48dp));
    }
}
