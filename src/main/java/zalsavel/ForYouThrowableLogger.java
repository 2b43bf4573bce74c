/*
 * Stateless Rx consumer, shared through INSTANCE, that passes each item, cast to Throwable, to the
 * static ForYouFragment.onPromotionEventError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouThrowableLogger implements Consumer {
    public static final ForYouThrowableLogger INSTANCE = new ForYouThrowableLogger();

    @Override
    public final void accept(Object o) {
        ForYouFragment.onPromotionEventError((Throwable) o);
    }
}
