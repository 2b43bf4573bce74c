package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class ForYouBannerConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    /**
     * Passes each recommendation list to onRecommendationsLoaded; an item that is not a List fails the cast.
     */
    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onRecommendationsLoaded(this.fragment, (List) o);
    }

    public ForYouBannerConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }
}
