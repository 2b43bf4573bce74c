/*
 * Stores a delivered config value into the catalogNativeAd field of the captured AdPlacements
 * holder.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class CatalogNativeAdSetter implements AppConfigRepositoryImpl.ValueCallback {
    private final AdPlacements holder;

    public CatalogNativeAdSetter(AdPlacements holder) {
        this.holder = holder;
    }

    @Override
    public final void onValue(Object value) {
        // A value of any other type throws ClassCastException, and null passes the cast and clears
        // the field.
        holder.catalogNativeAd = (AdPlacementConfig) value;
    }
}
