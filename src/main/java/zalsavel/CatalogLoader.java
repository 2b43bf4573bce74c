package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.across.CrossSearchFragment;

/**
 * The cross search footer's "select sources" action: opens the source selection for the fragment.
 */
public final class CatalogLoader implements Runnable {
    private final CrossSearchFragment fragment;

    public CatalogLoader(CrossSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CrossSearchFragment.launchSourceSelection(fragment);
    }
}
