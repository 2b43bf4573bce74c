/*
 * Bridges DialogHelper's sort-order callback to a listing screen: each new sort order is passed,
 * with the fragment held since construction, to MangaListingFragment.reloadListing.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.manga_listing.MangaListingFragment;

public final class MangaListingSortListener implements DialogHelper.SortOrderListener {

    private final MangaListingFragment fragment;

    public MangaListingSortListener(MangaListingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSortOrderChanged(int sortOrder) {
        MangaListingFragment.reloadListing(fragment, sortOrder);
    }
}
