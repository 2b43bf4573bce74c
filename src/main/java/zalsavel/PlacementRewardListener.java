/*
 * Per-placement callbacks keyed by placement name: opened, ready with an IronSourceError, reward
 * granted or denied with its PlacementReward, a boolean reward result, and closed.
 */
package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface PlacementRewardListener {
    void onPlacementOpened(String placementName);
    void onAdReady(String placementName, IronSourceError adInstance);
    void onRewardGranted(String placementName, PlacementReward placementReward);
    void onRewardResult(String placementName, boolean result);
    void onRewardDenied(String placementName, PlacementReward placementReward);
    void onPlacementClosed(String placementName);
}
