/*
 * Routes each Throwable to FavoriteFragment.FavoriteToggleListener.showFavoriteError, together
 * with the toggle listener captured at construction. A value that is not a Throwable fails the
 * cast first.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import io.reactivex.functions.Consumer;

public final class FavoriteErrorConsumer3 implements Consumer {
    private final FavoriteFragment.FavoriteToggleListener listener;

    public FavoriteErrorConsumer3(FavoriteFragment.FavoriteToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object value) {
        FavoriteFragment.FavoriteToggleListener.showFavoriteError(listener, (Throwable) value);
    }
}
