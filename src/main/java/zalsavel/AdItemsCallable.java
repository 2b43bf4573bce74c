/*
 * Wraps one ad-list build as a Callable so the work can be deferred. It holds the builder and both
 * input lists, and when called it passes them to AdListBuilder.buildAdList.
 */
package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

final class AdItemsCallable implements Callable<AdapterContext> {
    private final AdListBuilder builder;

    private final List<SlotCollection> nativeAds;

    private final List<ItemWrapper> requestedAds;

    public AdItemsCallable(AdListBuilder adListBuilder, List<SlotCollection> nativeAds,
            List<ItemWrapper> requestedAds) {
        this.builder = adListBuilder;
        this.nativeAds = nativeAds;
        this.requestedAds = requestedAds;
    }

    @Override
    public final AdapterContext call() {
        return AdListBuilder.buildAdList(builder, nativeAds, requestedAds);
    }
}
