/*
 * Rx consumer that casts each item to Throwable and passes it, with the stored fragment and its
 * construction-time flag, to ForYouFragment.onAdminLoadError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouFlagErrorConsumer implements Consumer {
    private final ForYouFragment fragment;
    private final boolean flag;

    public ForYouFlagErrorConsumer(ForYouFragment fragment, boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public final void accept(Object o) {
        ForYouFragment.onAdminLoadError(fragment, flag, (Throwable) o);
    }
}
