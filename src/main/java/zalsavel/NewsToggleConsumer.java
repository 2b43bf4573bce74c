/*
 * Reports the Boolean result of marking one news item as read to the fragment's static
 * onMarkedAsRead. It passes along the item and the list position captured when this consumer was
 * created.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import io.reactivex.functions.Consumer;

public final class NewsToggleConsumer implements Consumer {
    private final NewsFragment fragment;
    private final NewsItem request;
    private final int position;

    public NewsToggleConsumer(NewsFragment fragment, NewsItem request, int position) {
        this.fragment = fragment;
        this.request = request;
        this.position = position;
    }

    @Override
    public void accept(Object success) {
        NewsFragment.onMarkedAsRead(fragment, request, position, (Boolean) success);
    }
}
