/*
 * Rx consumer that hands each emitted value, uncast, to ForYouFragment.onPromotionStateChanged
 * together with the stored fragment.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouDataConsumer implements Consumer {
    private final ForYouFragment fragment;

    public ForYouDataConsumer(ForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        ForYouFragment.onPromotionStateChanged(fragment, o);
    }
}
