/*
 * Callbacks for an ad becoming ready, opening with an IronSourceError, and being dismissed.
 */
package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface AdStateListener {

    void onAdReady();
    void onAdOpened(IronSourceError adInstance);
    void onDismissed();
}
