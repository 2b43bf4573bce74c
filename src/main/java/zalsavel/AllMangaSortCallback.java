/*
 * Sort-order listener that hands each new selection, together with the fragment bound at
 * construction, to AllMangaFragment.applySort.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.all.AllMangaFragment;

public final class AllMangaSortCallback implements DialogHelper.SortOrderListener {
    private final AllMangaFragment fragment;

    public AllMangaSortCallback(AllMangaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSortOrderChanged(int selection) {
        AllMangaFragment.applySort(fragment, selection);
    }
}
