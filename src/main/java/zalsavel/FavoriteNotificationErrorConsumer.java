/*
 * Stateless error consumer, shared through INSTANCE, that casts each received value to Throwable
 * and hands it to IndieDetailActivity.onFavoriteError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.IndieDetailActivity;
import io.reactivex.functions.Consumer;

public final class FavoriteNotificationErrorConsumer implements Consumer {
    public static final FavoriteNotificationErrorConsumer INSTANCE = new FavoriteNotificationErrorConsumer();

    @Override
    public final void accept(Object t) {
        IndieDetailActivity.onFavoriteError((Throwable) t);
    }
}
