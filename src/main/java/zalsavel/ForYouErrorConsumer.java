package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouErrorConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    /**
     * Error consumer only; the item is cast to Throwable before reaching onHotUpdatesError.
     */
    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onHotUpdatesError(this.fragment, (Throwable) o);
    }

    public ForYouErrorConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }
}
