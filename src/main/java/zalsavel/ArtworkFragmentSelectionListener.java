/*
 * Passes each selected item position to ArtworkListFragment.openArtworkViewer, together with the
 * fragment captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.manga_info.list_artwork.ArtworkListFragment;

public final class ArtworkFragmentSelectionListener implements ItemSelectionListener {
    private final ArtworkListFragment fragment;

    public ArtworkFragmentSelectionListener(ArtworkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int position) {
        ArtworkListFragment.openArtworkViewer(fragment, position);
    }
}
