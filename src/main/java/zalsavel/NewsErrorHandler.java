/*
 * Shared, stateless consumer that forwards each error to the fragment class's static
 * onPidChangeError handler.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import io.reactivex.functions.Consumer;

public final class NewsErrorHandler implements Consumer {
    public static final NewsErrorHandler INSTANCE = new NewsErrorHandler();

    @Override
    public void accept(Object throwable) {
        NewsFragment.onPidChangeError((Throwable) throwable);
    }
}
