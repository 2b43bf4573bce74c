/*
 * Holds one artwork thumbnail and turns taps on it into a position callback on an
 * ItemSelectionListener that the adapter sets.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

public final class ArtworkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    Thumbnail artwork;
    ItemSelectionListener listener;

    public ArtworkViewHolder(View itemView) {
        super(itemView);
        artwork = (Thumbnail) ButterKnife.findById(itemView, R.id.artwork_holder);
        Thumbnail thumbnail = artwork;
        // The click handler sits on the thumbnail rather than the whole item view, so only taps on
        // the image are reported.
        thumbnail.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        ItemSelectionListener itemSelectionListener = listener;
        // Taps do nothing while the listener is null, as before the first bind.
        if (itemSelectionListener != null) {
            int adapterPosition = getAdapterPosition();
            itemSelectionListener.onItemSelected(adapterPosition);
        }
    }
}
