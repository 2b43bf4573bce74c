/*
 * Stateless shared Rx error consumer that casts each error to Throwable and passes it to the
 * static FavoriteFragment.onSyncEventError; no fragment instance is involved.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import io.reactivex.functions.Consumer;

public final class FavoriteErrorHandler implements Consumer {
    public static final FavoriteErrorHandler INSTANCE = new FavoriteErrorHandler();

    @Override
    public final void accept(Object error) {
        FavoriteFragment.onSyncEventError((Throwable) error);
    }
}
