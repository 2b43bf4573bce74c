package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Told by MediationRequestTracker when an ad is ready; written from that caller: onAdReady only.
 */
public interface AdapterListener {
    void onAdReady(String packageName, IronSourceError adInstance);
}
