/*
 * A presenter base that turns a native-ad display config into paging parameters for placing ads.
 * getSectionConfig returns null in several cases: the handler is missing or has no networks, the
 * config is absent or disabled, or the display type is missing or unrecognised. Otherwise, "list"
 * builds a SlotPicker and "item" builds ItemPagingParams through the overridable
 * createItemFromSpec.
 */
package zalsavel;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;

public abstract class NativeAdSource extends BasePresenter3 {

    private NativeAdHandler adHandler;

    public NativeAdSource(PresenterContract.PresenterView<PresenterContract.Presenter> view,
            NativeAdHandler adHandler) {
        super(view);
        this.adHandler = adHandler;
    }

    protected abstract DisplayConfig getNativeAd();

    /**
     * linesToShow must be "a-b" with integers on both sides, e.g. "3-5" gives 3 and 5; without
     * a dash, substring throws.
     */
    protected PagingParams createItemFromSpec(GridLayoutConfig spec) {
        return new ItemPagingParams(
                Integer.parseInt(spec.linesToShow.substring(0, spec.linesToShow.indexOf("-"))),
                Integer.parseInt(spec.linesToShow.substring(spec.linesToShow.indexOf("-") + 1)),
                spec.firstLineToShow, -1, 6);
    }

    @Override
    public final PagingParams getSectionConfig() {
        if (adHandler == null || adHandler.getNetworkCount() == 0) {
            return null;
        }
        final DisplayConfig nativeAdsSpec = getNativeAd();
        if (nativeAdsSpec == null || !nativeAdsSpec.enable) {
            return null;
        }
        final GridLayoutConfig spec = nativeAdsSpec.display;
        if (spec == null || spec.type == null) {
            return null;
        }
        PagingParams paging = null;
        switch (spec.type) {
            case "list":
                // The span starts at 2 and becomes 3 only when the view reports version 2. For
                // example, version 1 keeps 2.
                int span = 2;
                if (getView().getVersion() == 2) {
                    span = 3;
                }
                // linesToShow is split at its dash the same way as in createItemFromSpec, so "2-4"
                // gives 2 and 4, and the span is passed last.
                paging = new SlotPicker(
                        Integer.parseInt(spec.linesToShow.substring(0, spec.linesToShow.indexOf("-"))),
                        Integer.parseInt(spec.linesToShow.substring(spec.linesToShow.indexOf("-") + 1)),
                        spec.firstLineToShow, span);
                break;
            case "item":
                paging = createItemFromSpec(spec);
                break;
        }
        return paging;
    }

}
