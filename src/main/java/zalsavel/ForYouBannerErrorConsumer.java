/*
 * Adapts an RxJava error callback to the fragment. Each item is cast to Throwable and passed, with
 * the captured fragment, to the static onCampaignPromotionError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouBannerErrorConsumer implements Consumer {
    /**
     * Set once in the constructor, so every accept call targets this same fragment.
     */
    private final BaseForYouFragment fragment;

    /**
     * Error consumer only; banner load failures reach onCampaignPromotionError as a Throwable.
     */
    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onCampaignPromotionError(this.fragment, (Throwable) o);
    }

    public ForYouBannerErrorConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }
}
