/*
 * Refreshes analytics user properties on lifecycle events: premium status on reset, user identity
 * on start, and the rock amount on stop.
 */
package zalsavel;

public final class UserPropertyObserver implements LifecycleListener {
    @Override
    public final void onReset() {
        AnalyticsPropertyUpdater.updatePremiumStatus();
    }

    @Override
    public final void onStart() {
        AnalyticsLogger.updateUserIdentity();
    }

    @Override
    public final void onStop() {
        AnalyticsLogger.setRockAmountProperty();
    }
}
