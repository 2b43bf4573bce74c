package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouErrorConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    /**
     * Error consumer only; the item is cast to Throwable before reaching onListError.
     */
    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onListError(this.fragment, (Throwable) o);
    }

    public ForYouErrorConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }
}
