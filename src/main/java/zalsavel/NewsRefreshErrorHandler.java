/*
 * Shared, stateless consumer that forwards each error to the fragment class's static
 * onMarkAsReadError handler.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import io.reactivex.functions.Consumer;

public final class NewsRefreshErrorHandler implements Consumer {
    public static final NewsRefreshErrorHandler INSTANCE = new NewsRefreshErrorHandler();

    @Override
    public void accept(Object throwable) {
        NewsFragment.onMarkAsReadError((Throwable) throwable);
    }
}
