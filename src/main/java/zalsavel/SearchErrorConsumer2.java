/*
 * Shared stateless error callback: each received throwable is cast and passed to
 * SearchFragment.logSourceError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.SearchFragment;
import io.reactivex.functions.Consumer;

public final class SearchErrorConsumer2 implements Consumer {
    public static final SearchErrorConsumer2 instance = new SearchErrorConsumer2();

    @Override
    public final void accept(Object throwable) {
        SearchFragment.logSourceError((Throwable) throwable);
    }
}
