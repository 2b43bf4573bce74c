/*
 * Stateless Rx consumer, shared through INSTANCE, that casts each item to Throwable and hands it
 * to the static ForYouFragment.onPromotionSubscribeError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouThrowableHandler implements Consumer {
    public static final ForYouThrowableHandler INSTANCE = new ForYouThrowableHandler();

    @Override
    public final void accept(Object o) {
        ForYouFragment.onPromotionSubscribeError((Throwable) o);
    }
}
