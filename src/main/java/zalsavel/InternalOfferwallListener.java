/*
 * Extends AdListener2 with a credit callback carrying a boolean flag and an IronSourceError.
 */
package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface InternalOfferwallListener extends AdListener2 {
    void onCredit(boolean internal, IronSourceError instance);
}
