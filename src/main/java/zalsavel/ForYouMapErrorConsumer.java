package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouMapErrorConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    /**
     * Error consumer only; the Throwable goes to onBecauseYouReadError of the captured fragment.
     */
    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onBecauseYouReadError(this.fragment, (Throwable) o);
    }

    public ForYouMapErrorConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }
}
