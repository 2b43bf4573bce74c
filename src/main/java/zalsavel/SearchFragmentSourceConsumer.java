/*
 * Rx callback bound to one SearchFragment. Each emitted item is cast to MangaSource and passed
 * with that fragment to SearchFragment.onSourceLoaded, so any other type throws
 * ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.search.SearchFragment;
import io.reactivex.functions.Consumer;

public final class SearchFragmentSourceConsumer implements Consumer {
    private final SearchFragment fragment;

    public SearchFragmentSourceConsumer(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void accept(Object mangaSource) {
        SearchFragment.onSourceLoaded(this.fragment, (MangaSource) mangaSource);
    }
}
