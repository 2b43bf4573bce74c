/*
 * Shows one thumbnail per image URL in a RecyclerView. onCreateViewHolder inflates the thumbnail
 * layout and attaches the shared selection listener to each new holder, and onBindViewHolder then
 * loads the URL at the bound position into that holder. The item count is read from the list given
 * to the constructor.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.manga_info.list_artwork.ArtworkListHolder;

import java.util.List;

public final class ArtworkListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> imageUrls;
    private ItemSelectionListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder below only ever returns ArtworkListHolder
        // instances.
        ArtworkListHolder artworkHolder = (ArtworkListHolder) holder;
        String url = this.imageUrls.get(position);
        artworkHolder.mThumbnail.setImageUrl(url);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ArtworkListHolder holder = new ArtworkListHolder(LayoutInflater.from(this.context)
                .inflate(com.zalsavel.mangarock.android.app.R.layout.v3_item_artwork_thumbnail, parent, false));
        holder.itemClickListener = this.listener;
        // The click handler is built around the holder itself, not a position, so it is attached
        // once when the holder is created rather than on every bind.
        holder.mThumbnail.setOnClickListener(new ArtworkHolderClickListener(holder));
        return holder;
    }

    public ArtworkListAdapter(Context context, List<String> imageUrls, ItemSelectionListener listener) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.imageUrls.size();
    }
}
