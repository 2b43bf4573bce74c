/*
 * Rx consumer that casts each item to ForYouFragment.ForYouSection and passes it, with the
 * construction-time flag, to ForYouFragment.onSectionLoadedWithFlag.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouResultConsumer implements Consumer {
    private final ForYouFragment fragment;
    private final boolean flag;

    public ForYouResultConsumer(ForYouFragment fragment, boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public final void accept(Object o) {
        ForYouFragment.onSectionLoadedWithFlag(fragment, flag, (ForYouFragment.ForYouSection) o);
    }
}
