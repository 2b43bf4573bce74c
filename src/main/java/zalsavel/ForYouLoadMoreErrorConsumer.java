/*
 * Routes errors to the fragment. Each item is cast to Throwable and handed, with the captured
 * fragment, to the static onIndieTitleError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouLoadMoreErrorConsumer implements Consumer {
    /**
     * Final and set by the constructor, so one instance always serves one fragment.
     */
    private final BaseForYouFragment fragment;

    /**
     * Error consumer only; load-more failures reach onIndieTitleError as a Throwable.
     */
    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onIndieTitleError(this.fragment, (Throwable) o);
    }

    public ForYouLoadMoreErrorConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }
}
