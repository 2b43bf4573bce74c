/*
 * Registers subscription defaults: not pulling, non-subscriber status, unset dates, and empty or
 * zero cached price, currency, account and coupon values.
 */
package zalsavel;

public final class SubscriptionConfigDefaults extends CachedPrefs implements RecordMarkerM {

    @Override
    protected final void initDefaults() {
        super.setDefaultBoolean("subscription-info-being-pulled", false);

        // Stores the int code field of NON_SUBSCRIBER, not the constant itself.
        super.setDefaultInt("subscription-status", SubscriptionStatus.NON_SUBSCRIBER.code);
        // Both dates default to -1, while the cached price time defaults to 0; all three are
        // stored as ints.
        super.setDefaultInt("subscription-expire-at", -1);
        super.setDefaultInt("subscription-started-at", -1);
        super.setDefaultInt("subscription-cached-price-at", 0);

        super.setDefaultString("subscription-cached-price-for-plan-id", "");
        super.setDefaultString("subscription-cached-interval", "");

        super.setDefaultString("subscription-cached-currency", "");
        // The cached amount starts at 0.0, with the zero-currency flag off.
        super.setDefaultFloat("subscription-cached-amount", 0.0f);
        super.setDefaultBoolean("subscription-cached-is-zero-currency", false);

        super.setDefaultString("subscription-cached-purchase-email", "");
        super.setDefaultString("subscription-cached-anonymous-account-id", "");
        super.setDefaultString("subscription-cached-anonymous-id-token", "");
        super.setDefaultBoolean("subscription-cached-is-cancel-at-period-end", false);

        super.setDefaultString("promotion-coupon", "");
    }
}
