/*
 * Provider callbacks: open, ready, close and show failure are keyed by ad type, while init
 * success, init failure and open are keyed by instance id.
 */
package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface ProviderListener {
    void onAdOpen(String adType, IronSourceError instance);
    void onAdReady(String adType, IronSourceError cachedAd);
    void onClose(String adType);
    void onShowFailed(String adType);
    void onInitSuccess(String instanceId);
    void onInitFailed(String instanceId);
    void onOpen(String instanceId);
}
