/*
 * Rewarded video callbacks for error, shown, video start and end, reward, close and load; shown
 * and load carry an IronSourceError.
 */
package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface RewardedVideoListener {
    void onAdError();
    void onAdShown(IronSourceError instance);
    void onVideoStart();
    void onVideoEnd();
    void onAdReward();
    void onAdClosed();
    void onAdLoaded(IronSourceError instance);
}
