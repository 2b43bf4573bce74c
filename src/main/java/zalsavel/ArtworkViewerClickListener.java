/*
 * Click listener that forwards each click, together with the clicked view, to the try-again
 * handler of the artwork viewer fragment it was built with.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.manga_info.artwork_viewer.ArtworkViewerFragment;

public final class ArtworkViewerClickListener implements View.OnClickListener {
    /**
     * Passed to the static handler, which takes the fragment as an explicit argument.
     */
    private final ArtworkViewerFragment fragment;

    public ArtworkViewerClickListener(ArtworkViewerFragment artworkViewerFragment) {
        this.fragment = artworkViewerFragment;
    }

    @Override
    public final void onClick(View view) {
        ArtworkViewerFragment.onTryAgainClick(this.fragment, view);
    }
}
