/*
 * Rx error consumer that casts each item to Throwable and passes it, with the stored fragment, to
 * ForYouFragment.onSectionLoadError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouThrowableConsumer2 implements Consumer {
    private final ForYouFragment fragment;

    public ForYouThrowableConsumer2(ForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        ForYouFragment.onSectionLoadError(fragment, (Throwable) o);
    }
}
