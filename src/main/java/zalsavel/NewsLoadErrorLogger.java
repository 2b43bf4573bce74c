/*
 * Shared, stateless consumer that forwards each error to the fragment class's static
 * onFirestoreRemoveError handler.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import io.reactivex.functions.Consumer;

public final class NewsLoadErrorLogger implements Consumer {
    public static final NewsLoadErrorLogger INSTANCE = new NewsLoadErrorLogger();

    @Override
    public void accept(Object error) {
        NewsFragment.onFirestoreRemoveError((Throwable) error);
    }
}
