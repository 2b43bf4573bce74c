/*
 * Callback contract for ad availability changes, start, close, display and load results, and
 * position changes that return a boolean.
 */
package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface AdListener2 {
    void onAvailabilityChanged(boolean ready);
    void onClose();
    void onStart();
    void onAdDisplayed(IronSourceError instance);
    void onAdLoad(IronSourceError instance);
    boolean onPositionChanged(int x, int y, boolean swiped);
}
