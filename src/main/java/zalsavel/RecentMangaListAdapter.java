/*
 * MangaListAdapter variant whose item rows use RecentMangaItemHolder, so recent entries get the
 * force-used marker; all other adapter behavior comes from the base class.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class RecentMangaListAdapter extends MangaListAdapter {

    public RecentMangaListAdapter(Context context, AdapterContext adapterContext, SelectionHolder holder) {
        super(context, adapterContext, holder);
    }

    @Override
    public final SelectableViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the list attaches the view itself; parent only supplies
        // the layout params.
        View mangaListItemView = inflater.inflate(com.zalsavel.mangarock.android.app.R.layout.item_manga_list, parent, false);
        return new RecentMangaItemHolder(mangaListItemView);
    }
}
