/*
 * Forwards each emitted List, with the fragment fixed at construction, to the static
 * onIndieTitleLoaded. An item that is not a List throws ClassCastException before the handler
 * runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class ForYouLoadMoreConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    /**
     * Calls onIndieTitleLoaded; ForYouLoadMoreResultConsumer calls onCampaignPromotionLoaded, so the two are not
     * interchangeable.
     */
    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onIndieTitleLoaded(this.fragment, (List) o);
    }

    public ForYouLoadMoreConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }
}
