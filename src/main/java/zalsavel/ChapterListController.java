/*
 * Chapter list adapter built on MangaListAdapter. It supplies chapter row holders, sort headers
 * for two view types, a section header, and heights for each view type. Every row holder it
 * creates gets the single ChapterClickListener passed to the constructor, so every row click
 * reaches that one listener. The Kotlin intrinsic checks throw when an argument or an inflation
 * result is null.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter.SortHeaderItemHolder;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter.UniversalSectionItemHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ChapterListController extends MangaListAdapter {
    /**
     * Shared by all chapter row holders; the constructor requires it to be non-null.
     */
    private final ChapterClickListener itemClickListener2;

    public ChapterListController(Context context, ChapterClickListener itemClickListener) {
        // The two extra superclass arguments are passed as null.
        super(context, null, null);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(itemClickListener, "itemClickListener");
        this.itemClickListener2 = itemClickListener;
    }

    @Override
    public final SelectableViewHolder<?> createItemViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // attachToRoot is false, so the view comes back unattached and the list adds it itself.
        View inflate = layoutInflater.inflate(R.layout.v3_item_manga_info_chapter_view, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou\u2026pter_view, parent, false)");
        ChapterItemHolder chapterItemHolder = new ChapterItemHolder(inflate);
        ChapterClickListener chapterClickListener = this.itemClickListener2;
        Intrinsics.checkParameterIsNotNull(chapterClickListener, "listener");
        // Assigned right after creation, so the holder has its listener before its first bind.
        chapterItemHolder.listener2 = chapterClickListener;
        return chapterItemHolder;
    }

    @Override
    public final GenericViewHolder<?> createCustomViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        switch (viewType) {
            // View types 0 and 1 both get the same sort header layout; every other type falls back
            // to the superclass.
            case 0:
            case 1:
                View inflate = layoutInflater.inflate(R.layout.v3_item_all_chapter_sort_header, viewGroup, false);
                return new SortHeaderItemHolder(inflate);
            default:
                GenericViewHolder onCreateCustomViewHolder = super.createCustomViewHolder(layoutInflater, viewGroup, viewType);
                Intrinsics.checkExpressionValueIsNotNull(onCreateCustomViewHolder, "super.onCreateCustomView\u2026flater, parent, viewType)");
                return onCreateCustomViewHolder;
        }
    }

    @Override
    public final HeaderViewHolder2 createHeaderViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return (HeaderViewHolder2) new UniversalSectionItemHolder(layoutInflater.inflate(R.layout.v3_item_header_chapter, viewGroup, false));
    }

    @Override
    public final int getViewHeight(int viewType) {
        switch (viewType) {
            // Type -3 gets the 44dp dimension converted to pixels, type -1 gets zero height, and
            // every other type gets the superclass height.
            case -3:
                Context context = getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                return context.getResources().getDimensionPixelSize(R.dimen.common_dimen_44dp);
            case -1:
                return 0;
            default:
                return super.getViewHeight(viewType);
        }
    }

    @Override
    public final int getHeaderHeight() {
        // This list uses no header height.
        return 0;
    }
}
