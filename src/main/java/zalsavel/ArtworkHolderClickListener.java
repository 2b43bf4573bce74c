/*
 * Forwards clicks on a view to ArtworkListHolder.handleClick, together with the holder captured at
 * construction, so each listener instance serves one holder.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.manga_info.list_artwork.ArtworkListHolder;

final class ArtworkHolderClickListener implements View.OnClickListener {
    private final ArtworkListHolder holder;

    public ArtworkHolderClickListener(ArtworkListHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ArtworkListHolder.handleClick(holder, view);
    }
}
