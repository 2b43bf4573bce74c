/*
 * Rx consumer bound to one FavoriteFragment. Each value is cast to FsEvent and passed to
 * onPromotionEvent; errors on that side are handled by onPromotionEventError through
 * FavoriteErrorLogger.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import io.reactivex.functions.Consumer;

public final class FavoriteUpdatesConsumer implements Consumer {
    private final FavoriteFragment fragment;

    public FavoriteUpdatesConsumer(FavoriteFragment promotionsFragment) {
        this.fragment = promotionsFragment;
    }

    @Override
    public final void accept(Object obj) {
        FavoriteFragment.onPromotionEvent(this.fragment, (FsEvent) obj);
    }
}
