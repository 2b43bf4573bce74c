package zalsavel;

/**
 * Rewarded video lifecycle, from load through start, end, reward and close.
 */
public interface RewardedVideoListener {
    void onAdError();
    void onAdShown(AdInstance instance);
    void onVideoStart();
    void onVideoEnd();
    void onAdReward();
    void onAdClosed();
    void onAdLoaded(AdInstance instance);
}
