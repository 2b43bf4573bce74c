package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import io.reactivex.functions.Consumer;

/**
 * Error callback that hands a failed section load to the fragment's onCampaignSeriesError.
 */
public final class ForYouErrorConsumer2 implements Consumer {
    private final BaseForYouFragment fragment;

    public ForYouErrorConsumer2(BaseForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onCampaignSeriesError(this.fragment, (Throwable) o);
    }
}
