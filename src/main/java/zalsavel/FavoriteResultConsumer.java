/*
 * Sends each Boolean emission to FavoriteFragment.FavoriteToggleListener.showFavoriteResult with
 * the listener captured at construction. It is the success counterpart of FavoriteErrorConsumer3.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import io.reactivex.functions.Consumer;

public final class FavoriteResultConsumer implements Consumer {
    private final FavoriteFragment.FavoriteToggleListener listener;

    public FavoriteResultConsumer(FavoriteFragment.FavoriteToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object value) {
        FavoriteFragment.FavoriteToggleListener.showFavoriteResult(listener, (Boolean) value);
    }
}
