package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import io.reactivex.functions.Consumer;

/**
 * Error callback that passes a feed load failure, cast to Throwable, to onRecommendationsError.
 */
public final class ForYouFeedErrorConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    public ForYouFeedErrorConsumer(BaseForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onRecommendationsError(this.fragment, (Throwable) o);
    }
}
