/*
 * Lists wallpapers in a RecyclerView with an optional trailing loading row. The caller sets the
 * public wallpapers list and the hasMore flag, and the item count and view types derive from those
 * two. Each wallpaper binds to a WallpaperItemHolder with the shared listener, and the extra row
 * uses the loading layout.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.screens.wallpaper.main.WallpaperItemHolder;

import java.util.List;

public abstract class WallpaperAdapter extends RecyclerView.Adapter {

    static final int TYPE_CELL = 1;
    static final int TYPE_PAGE = 2;

    public boolean hasMore;
    public BindableViewHolder.ItemEventListener listener;
    public List<Wallpaper> wallpapers;
    LayoutInflater inflater;

    public WallpaperAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One extra row is added when hasMore is set. For example, 10 wallpapers with hasMore
        // gives 11 rows.
        return (wallpapers == null ? 0 : wallpapers.size()) + (hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        final int count = wallpapers == null ? 0 : wallpapers.size();
        // Positions past the list become the loading row when hasMore is set, and type 0
        // otherwise. For example, with 10 wallpapers and hasMore, position 10 is TYPE_PAGE.
        return wallpapers == null ? (hasMore ? TYPE_PAGE : 0) : (position < count ? TYPE_CELL : (hasMore ? TYPE_PAGE : 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CELL) {
            WallpaperItemHolder itemHolder = new WallpaperItemHolder(inflater.inflate(R.layout.item_wallpaper, parent, false));
            return itemHolder;
        } else if (viewType == TYPE_PAGE){
            WallpaperViewHolder pageHolder = new WallpaperViewHolder(inflater.inflate(R.layout.item_wallpaper_loading, parent, false));
            return pageHolder;
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is cast to BindableViewHolder, so each holder created here must extend it.
        // Only cell rows receive data and the listener.
        final BindableViewHolder bindable = (BindableViewHolder) holder;
        if (bindable.getItemViewType() == TYPE_CELL) {
            bindable.setData(wallpapers.get(position));
            bindable.listener = listener;
        }
    }

}
