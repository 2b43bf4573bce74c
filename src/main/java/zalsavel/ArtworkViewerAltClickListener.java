/*
 * Click listener that forwards each click, together with the clicked view, to the image-click
 * handler of the artwork viewer fragment it was built with.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.manga_info.artwork_viewer.ArtworkViewerFragment;

public final class ArtworkViewerAltClickListener implements View.OnClickListener {
    /**
     * Passed to the static handler, which takes the fragment as an explicit argument.
     */
    private final ArtworkViewerFragment fragment;

    public ArtworkViewerAltClickListener(ArtworkViewerFragment artworkViewerFragment) {
        this.fragment = artworkViewerFragment;
    }

    @Override
    public final void onClick(View view) {
        ArtworkViewerFragment.onImageClick(this.fragment, view);
    }
}
