/*
 * Forwards each emitted List, with the fragment captured at construction, to the static
 * onCampaignPromotionLoaded. An item that is not a List fails the cast with ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class ForYouLoadMoreResultConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    /**
     * Calls onCampaignPromotionLoaded, not onIndieTitleLoaded; swapping it with ForYouLoadMoreConsumer changes
     * which handler runs.
     */
    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onCampaignPromotionLoaded(this.fragment, (List) o);
    }

    /**
     * The target cannot change after construction, so each fragment needs its own instance.
     */
    public ForYouLoadMoreResultConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }
}
