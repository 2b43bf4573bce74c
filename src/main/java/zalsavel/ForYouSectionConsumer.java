package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class ForYouSectionConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    /**
     * Passes each section list to onCampaignSeriesLoaded; an item that is not a List fails the cast.
     */
    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onCampaignSeriesLoaded(this.fragment, (List) o);
    }

    public ForYouSectionConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }
}
