/*
 * Rx success consumer that casts each value to DownloadItemList and passes it to
 * DownloadSearchFragment2.onItemsLoaded, which shows either the results or the empty state.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class SearchResultConsumer implements Consumer {
    private final DownloadSearchFragment2 fragment;

    public SearchResultConsumer(DownloadSearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object downloadItemList) {
        DownloadSearchFragment2.onItemsLoaded(fragment, (DownloadItemList) downloadItemList);
    }
}
