/*
 * Runnable that calls SearchFragment.openSourceSelection on the fragment captured at construction
 * each time it runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.SearchFragment;

public final class SearchFragmentReloader implements Runnable {

    public SearchFragmentReloader(SearchFragment fragment) {
        this.fragment = fragment;
    }

    private final SearchFragment fragment;

    @Override
    public final void run() {
        SearchFragment.openSourceSelection(fragment);
    }
}
