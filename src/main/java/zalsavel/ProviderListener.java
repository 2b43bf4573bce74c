package zalsavel;

/**
 * Ad events carry the adType. Init and open events carry the instanceId instead.
 */
public interface ProviderListener {
    void onAdOpen(String adType, AdInstance instance);
    void onAdReady(String adType, AdInstance cachedAd);
    void onClose(String adType);
    void onShowFailed(String adType);
    void onInitSuccess(String instanceId);
    void onInitFailed(String instanceId);
    void onOpen(String instanceId);
}
