/*
 * Rx consumer bound to one FavoriteFragment. It forwards every emitted value to onAccountEvent
 * without a cast, so that method decides how to read the value.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import io.reactivex.functions.Consumer;

public final class FavoriteObjectConsumer implements Consumer {
    private final FavoriteFragment fragment;

    public FavoriteObjectConsumer(FavoriteFragment promotionsFragment) {
        this.fragment = promotionsFragment;
    }

    @Override
    public final void accept(Object obj) {
        FavoriteFragment.onAccountEvent(this.fragment, obj);
    }
}
