/*
 * Runnable that calls SearchFragment.openCrossSearch on the fragment captured at construction each
 * time it runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.SearchFragment;

public final class SearchFragmentClearer implements Runnable {

    public SearchFragmentClearer(SearchFragment fragment) {
        this.fragment = fragment;
    }

    private final SearchFragment fragment;

    @Override
    public final void run() {
        SearchFragment.openCrossSearch(fragment);
    }
}
