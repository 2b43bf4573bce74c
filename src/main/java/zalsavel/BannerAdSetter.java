/*
 * Stores a delivered config value into the bannerAd field of the captured AdPlacements holder.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class BannerAdSetter implements AppConfigRepositoryImpl.ValueCallback {
    private final AdPlacements holder;

    public BannerAdSetter(AdPlacements holder) {
        this.holder = holder;
    }

    @Override
    public final void onValue(Object value) {
        // A non-BannerConfig value throws ClassCastException, and null passes the cast and clears
        // the field.
        holder.bannerAd = (BannerConfig) value;
    }
}
