package zalsavel;

/**
 * Extends the rewarded video callbacks with interstitial ready, shown and closed events.
 */
public interface FullScreenListener extends RewardedVideoListener {
    void onInterstitialReady(AdInstance interstitial);
    void onInterstitialShown();
    void onInterstitialClosed();

}
