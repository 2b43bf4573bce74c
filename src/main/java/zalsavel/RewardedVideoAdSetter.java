/*
 * Stores a delivered config value into the rewardedVideoAd field of the captured AdPlacements
 * holder.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class RewardedVideoAdSetter implements AppConfigRepositoryImpl.ValueCallback {
    private final AdPlacements holder;

    public RewardedVideoAdSetter(AdPlacements holder) {
        this.holder = holder;
    }

    @Override
    public final void onValue(Object value) {
        // A value of any other type throws ClassCastException, and null passes the cast and clears
        // the field.
        holder.rewardedVideoAd = (PlacementConfig) value;
    }
}
