package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import io.reactivex.functions.Consumer;

/**
 * Error callback that forwards the received Throwable to onReadRightNowError on the fragment.
 */
public final class ForYouFailureConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    public ForYouFailureConsumer(BaseForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onReadRightNowError(this.fragment, (Throwable) o);
    }
}
