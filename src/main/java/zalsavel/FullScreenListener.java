/*
 * Adds interstitial ready, shown and closed callbacks to the rewarded video contract, so one
 * implementer receives both sets.
 */
package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface FullScreenListener extends RewardedVideoListener {
    void onInterstitialReady(IronSourceError interstitial);
    void onInterstitialShown();
    void onInterstitialClosed();

}
