/*
 * Rx consumer that casts each item to FsEvent, throwing ClassCastException otherwise, and forwards
 * it to ForYouFragment.onPromotionEventReceived.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouListConsumer2 implements Consumer {
    private final ForYouFragment fragment;

    public ForYouListConsumer2(ForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        ForYouFragment.onPromotionEventReceived(fragment, (FsEvent) o);
    }
}
