package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class ForYouRecommendationsConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    /**
     * Passes each received list to onBecauseYouReadLoaded; an item that is not a List fails the cast.
     */
    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onBecauseYouReadLoaded(this.fragment, (List) o);
    }

    public ForYouRecommendationsConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }
}
