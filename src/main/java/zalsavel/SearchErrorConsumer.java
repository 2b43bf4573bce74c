/*
 * Rx error consumer that casts each error to Throwable and passes it to
 * DownloadSearchFragment2.onLoadError, which stores the error and shows the error state.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class SearchErrorConsumer implements Consumer {
    private final DownloadSearchFragment2 fragment;

    public SearchErrorConsumer(DownloadSearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        DownloadSearchFragment2.onLoadError(fragment, (Throwable) t);
    }
}
