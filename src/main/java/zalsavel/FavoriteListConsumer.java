/*
 * Rx consumer bound to one FavoriteFragment. Each emitted value is cast to AbstractSource and
 * passed to onSyncEvent, so a value of any other type throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import io.reactivex.functions.Consumer;

public final class FavoriteListConsumer implements Consumer {
    private final FavoriteFragment fragment;

    public FavoriteListConsumer(FavoriteFragment promotionsFragment) {
        this.fragment = promotionsFragment;
    }

    @Override
    public final void accept(Object obj) {
        FavoriteFragment.onSyncEvent(this.fragment, (AbstractSource) obj);
    }
}
