/*
 * Rx error consumer that casts each item to Throwable and routes it, with the flag fixed at
 * construction, to ForYouFragment.onSectionLoadErrorWithFlag.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouErrorConsumer3 implements Consumer {
    private final ForYouFragment fragment;
    private final boolean flag;

    public ForYouErrorConsumer3(ForYouFragment fragment, boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public final void accept(Object o) {
        ForYouFragment.onSectionLoadErrorWithFlag(fragment, flag, (Throwable) o);
    }
}
