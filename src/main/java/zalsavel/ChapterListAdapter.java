/*
 * Adapter for a selectable chapter list. It builds a row holder for each chapter and a section
 * header holder, and it registers a select-all section under view type 5. Selection mode is
 * switched on in the constructor, and the listener set through setSelectionListener is handed to
 * each row holder as it is created.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter.UniversalSectionItemHolder;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionHolder;

public class ChapterListAdapter extends MangaListAdapter
{

    protected ChapterSelectionListener selectionListener;

    public ChapterListAdapter(Context context, AdapterContext adapterContext, SelectionHolder selectionHolder, View.OnClickListener clickListener)
    {
        super(context, adapterContext, selectionHolder);
        setSelectionMode(true);
        SelectAllSectionItem item = new SelectAllSectionItem(context);
        item.clickListener = clickListener;
        // Type 5 is the same type the presenter gives the extra entry it inserts at the head of an
        // unsorted-ascending list, so that entry is drawn with this select-all view.
        registerViewFactory(5, item);
    }

    @Override
    public SelectableViewHolder createItemViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup)
    {
        BaseChapterListSelectionHolder baseChapterListSelectionHolder = new BaseChapterListSelectionHolder(layoutInflater.inflate(R.layout.v3_item_manga_info_chapter_view, viewGroup, false));
        // Reads the field at creation time, so setSelectionListener needs to be called before rows
        // are first created.
        baseChapterListSelectionHolder.setSelectionListener(selectionListener);
        return baseChapterListSelectionHolder;
    }

    @Override
    public final HeaderViewHolder2 createHeaderViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup)
    {
        return new UniversalSectionItemHolder(layoutInflater.inflate(R.layout.v3_item_header_chapter, viewGroup, false));
    }

    @Override
    public final int getViewHeight(int sectionType)
    {
        int h;
        switch (sectionType)
        {
            default:
                return super.getViewHeight(sectionType);

            // Type -3 gets a fixed 44dp height in pixels and type -1 takes no space; every other
            // type falls through to the parent's height.
            case -3:
                h = getContext().getResources().getDimensionPixelSize(R.dimen.common_dimen_44dp);
                break;

            case -1:
                h = 0;
                break;
        }
        return h;
    }

    @Override
    public final int getHeaderHeight()
    {
        return 0;
    }

    public final void setSelectionListener(ChapterSelectionListener selectionListener)
    {
        this.selectionListener = selectionListener;
    }
}
