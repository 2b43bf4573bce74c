/*
 * Stateless Rx consumer, shared through INSTANCE, that casts each received value to Throwable and
 * passes it to NewsFragment.onClearAllError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import io.reactivex.functions.Consumer;

public final class ClearAllErrorConsumer implements Consumer {
    public static final ClearAllErrorConsumer INSTANCE = new ClearAllErrorConsumer();

    @Override
    public final void accept(Object t) {
        NewsFragment.onClearAllError((Throwable) t);
    }
}
