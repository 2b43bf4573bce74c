/*
 * Feeds a RecyclerView with artwork image URLs and shows at most the first 15. onCreateViewHolder
 * inflates the artwork item layout into an ArtworkViewHolder. onBindViewHolder gives that holder
 * the shared selection listener and the URL at its position. The holder then reports taps back
 * through that listener with its adapter position.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

import java.util.List;

public final class ArtworkAdapter extends RecyclerView.Adapter {
    private Context context;
    private ItemSelectionListener clickListener;
    private List<String> artworkUrls;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemSelectionListener itemSelectionListener;
        List<String> urlList;
        ArtworkViewHolder viewHolder = (ArtworkViewHolder) holder;
        itemSelectionListener = clickListener;
        // The holder's listener field is set only here, so a holder has no listener until it is
        // first bound.
        viewHolder.listener = itemSelectionListener;
        urlList = artworkUrls;
        String artworkUrl = urlList.get(position);
        viewHolder.artwork.setImageUrl(artworkUrl);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        int layout = R.layout.v3_item_manga_info_artwork_holder;
        View view = layoutInflater.inflate(layout, parent, false);
        ArtworkViewHolder viewHolder = new ArtworkViewHolder(view);
        return viewHolder;
    }

    public ArtworkAdapter(Context context, List<String> artworkUrls, ItemSelectionListener clickListener) {
        this.context = context;
        this.artworkUrls = artworkUrls;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        List list = artworkUrls;
        int size = list.size();
        // Caps the count at 15: a list of 20 URLs shows 15 items and a list of 4 shows 4, so
        // positions past 14 are never bound.
        if (size <= 15) {
            size = artworkUrls.size();
        } else {
            size = 15;
        }
        return size;
    }
}
