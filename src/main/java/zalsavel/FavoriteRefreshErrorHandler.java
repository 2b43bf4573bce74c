/*
 * Stateless shared Rx error consumer that casts each error to Throwable and passes it to the
 * static FavoriteFragment.onUpdateEventError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import io.reactivex.functions.Consumer;

public final class FavoriteRefreshErrorHandler implements Consumer {
    public static final FavoriteRefreshErrorHandler INSTANCE = new FavoriteRefreshErrorHandler();

    @Override
    public final void accept(Object error) {
        FavoriteFragment.onUpdateEventError((Throwable) error);
    }
}
