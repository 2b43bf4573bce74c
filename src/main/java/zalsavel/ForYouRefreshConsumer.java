package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class ForYouRefreshConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    /**
     * Hands a refreshed list to onCampaignCollectionLoaded; load-more results go through other consumers instead.
     */
    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onCampaignCollectionLoaded(this.fragment, (List) o);
    }

    public ForYouRefreshConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }
}
