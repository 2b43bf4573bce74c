/*
 * RxJava consumer that casts each emitted item to AbstractSource and passes it with the held
 * fragment to DownloadDetailFragment.onDownloadEvent; any other item type throws
 * ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;
import io.reactivex.functions.Consumer;

public final class DetailSummaryConsumer implements Consumer {
    private final DownloadDetailFragment fragment;

    public DetailSummaryConsumer(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        DownloadDetailFragment.onDownloadEvent(this.fragment, (AbstractSource) obj);
    }
}
