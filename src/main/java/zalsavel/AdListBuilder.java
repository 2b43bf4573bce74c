/*
 * Merges native ad slots into the presenter's master list before the inherited list production
 * runs. produceMasterList defers the work into an Observable through AdItemsCallable. buildAdList
 * adds up the visible slot counts. When that total is positive, it prepends an ad wrapper from
 * createAdItem and any subclass items from buildItems, then hands the result to the superclass's
 * produceMasterList.
 */
package zalsavel;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

public abstract class AdListBuilder extends NativeAdSource {

    public AdListBuilder(PresenterContract.PresenterView<PresenterContract.Presenter> view,
            NativeAdHandler adHandler) {
        super(view, adHandler);
    }

    @Override
    public final Observable<AdapterContext> produceMasterList(final List<SlotCollection> nativeAds,
            final List<ItemWrapper> requestedAds) {
        return Observable.fromCallable(
                new AdItemsCallable(this, nativeAds, requestedAds));
    }

    static AdapterContext buildAdList(AdListBuilder builder, List<SlotCollection> nativeAds,
            List<ItemWrapper> requestedAds) {
        int adCount = 0;
        if (nativeAds != null) {
            for (int i = 0, count = nativeAds.size(); i < count; i++) {
                adCount += nativeAds.get(i).getVisibleCount();
            }
        }
        if (adCount > 0) {
            final ItemDescriptor adItem = builder.createAdItem(adCount);
            // A null requested list is replaced so the ad wrapper still has a list to go into.
            if (requestedAds == null) {
                requestedAds = new ArrayList<>();
            }
            // This wrapper is inserted at index 0 before buildItems' list is also inserted at 0.
            // The final order is therefore: built items, then this ad wrapper, then the original
            // requested entries.
            requestedAds.add(0, new ItemWrapper(true, adItem.count, adItem));
            final List<ItemWrapper> items = builder.buildItems(nativeAds);
            if (items != null) {
                requestedAds.addAll(0, items);
            }
        }
        // Blocks until the inherited Observable emits, so the callable returns a finished context
        // rather than a stream.
        return builder.superProduceMasterList(nativeAds, requestedAds).blockingFirst();
    }

    protected List<ItemWrapper> buildItems(final List<SlotCollection> nativeAds) {
        // By default there are no extra items, so only the single ad wrapper is prepended.
        return null;
    }

    protected abstract ItemDescriptor createAdItem(final int count);

    // Gives the static builder access to the inherited implementation behind this class's override.
    private Observable<AdapterContext> superProduceMasterList(List<SlotCollection> nativeAds,
            List<ItemWrapper> requestedAds) {
        return super.produceMasterList(nativeAds, requestedAds);
    }

}
