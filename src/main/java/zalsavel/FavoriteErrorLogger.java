/*
 * Stateless shared Rx error consumer that casts each error to Throwable and passes it to the
 * static FavoriteFragment.onPromotionEventError; no fragment instance is involved.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import io.reactivex.functions.Consumer;

public final class FavoriteErrorLogger implements Consumer {
    public static final FavoriteErrorLogger INSTANCE = new FavoriteErrorLogger();

    @Override
    public final void accept(Object error) {
        FavoriteFragment.onPromotionEventError((Throwable) error);
    }
}
