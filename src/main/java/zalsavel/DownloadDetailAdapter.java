/*
 * Recycler adapter for the download detail list, built on MangaListAdapter. It registers view
 * factories for types 12 to 15, reports a fixed pixel height for each view type, and builds
 * chapter rows that report to the given events object. For types 13 to 15 the heights in
 * getViewHeight use the same dimensions that the factories receive, so both must change together.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class DownloadDetailAdapter extends MangaListAdapter {
    private ChapterItemEvents events;

    @Override
    public final int getViewHeight(int viewType) {
        int resolveColor;
        // Heights are in pixels. Types 12 and 13 share 136dp, 14 uses the estimate width, and any
        // type not listed falls back to the parent's value.
        switch (viewType) {
            case -3:
                resolveColor = getContext().getResources().getDimensionPixelSize(R.dimen.common_dimen_44dp);
                break;
            case -1:
                // Type -1 reports zero height, so the row takes no space in height estimates.
                resolveColor = 0;
                break;
            case 12:
            case 13:
                resolveColor = getContext().getResources().getDimensionPixelSize(R.dimen.common_136dp);
                break;
            case 14:
                resolveColor = getContext().getResources().getDimensionPixelSize(R.dimen.thumb_item_estimate_width);
                break;
            case 15:
                resolveColor = getContext().getResources().getDimensionPixelSize(R.dimen.common_dimen_48dp);
                break;
            default:
                resolveColor = super.getViewHeight(viewType);
                break;
        }
        return resolveColor;
    }

    /**
     * No header space is reserved for this list.
     */
    @Override
    public final int getHeaderHeight() {
        return 0;
    }

    @Override
    public final SelectableViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new DownloadingChapterViewHolder(inflater.inflate(R.layout.v3_item_download_detail_chapter, parent, false), this.events);
    }

    public DownloadDetailAdapter(Context context, AdapterContext adapterContext, SelectionHolder selection, ChapterItemEvents events) {
        // The parent gets null as its third argument. Events is stored after the factories are
        // registered, and createItemViewHolder reads it, so it must be set before the first
        // chapter row is created.
        super(context, adapterContext, null);
        registerViewFactory(12, new DownloadEmptyAdapter(context));
        registerViewFactory(13, new DownloadMangaDelegate(context));
        registerViewFactory(14, new DownloadProgressDelegate(context));
        registerViewFactory(15, new DownloadSectionDelegate(context));
        this.events = events;
    }
}
