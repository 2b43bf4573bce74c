/*
 * Rx consumer bound to one IndieDetailActivity; it casts each value to BaseIntValue and passes it,
 * with the activity, to IndieDetailActivity.onFavoriteNotification. accept is declared to throw
 * Exception, as the Rx Consumer interface allows.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.IndieDetailActivity;
import io.reactivex.functions.Consumer;

public final class FavoriteNotificationConsumer implements Consumer {
    private final IndieDetailActivity activity;

    public FavoriteNotificationConsumer(IndieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object t) throws Exception {
        IndieDetailActivity.onFavoriteNotification(this.activity, (BaseIntValue) t);
    }
}
