/*
 * Grid adapter for the author list. Each item is an AuthorListHolder inflated from the author list
 * layout, and the header takes no height. View type -3 gets a fixed height from a dimension
 * resource, while other types keep the parent's height.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.manga_info.list_author.AuthorListHolder;

public final class AuthorListAdapter extends MangaGridAdapter {
    public AuthorListAdapter(Context context, AdapterContext adapterContext, SelectionHolder selectionHolder) {
        super(context, (AdapterContext) null, (SelectionHolder) null);
    }

    @Override
    public final int getHeaderHeight() {
        return 0;
    }

    @Override
    public final SelectableViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches item views itself.
        return new AuthorListHolder(inflater.inflate(R.layout.v3_item_author_list, viewGroup, false));
    }

    @Override
    public final int getViewHeight(int viewType) {
        switch (viewType) {
            case -3:
                // getDimensionPixelSize converts the 136dp resource to whole pixels for the
                // current screen density.
                return getContext().getResources().getDimensionPixelSize(R.dimen.common_136dp);
            default:
                return super.getViewHeight(viewType);
        }
    }
}
