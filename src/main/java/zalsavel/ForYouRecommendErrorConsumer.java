/*
 * Forwards each error it receives, cast to Throwable, to the static onCampaignCollectionError
 * together with the fragment captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouRecommendErrorConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    /**
     * Error consumer only; a failed recommendations load reaches onCampaignCollectionError as a Throwable.
     */
    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onCampaignCollectionError(this.fragment, (Throwable) o);
    }

    /**
     * Binds the consumer to one fragment, since the final field cannot be reassigned later.
     */
    public ForYouRecommendErrorConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }
}
