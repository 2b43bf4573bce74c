/*
 * Registers payment defaults: empty payload strings, premium off, a premium display name, a price
 * of 5.99 in USD, both payment-method switches on, and a default in-app payment provider.
 */
package zalsavel;

public final class PaymentConfigDefaults extends CachedPrefs implements ReaderConfigSource {

    @Override
    protected final void initDefaults() {
        // Both payload keys default to empty strings rather than to no value.
        super.setDefaultString("dev-payload", "");

        super.setDefaultString("dev-payload-old-users", "");

        super.setDefaultBoolean("premium-version", false);
        super.setDefaultString("parse-config-app-premium-name", "Manga Rock Premium");
        super.setDefaultFloat("parse-config-app-premium-price", 5.99f);
        super.setDefaultString("parse-config-app-premium-currency", "USD");
        super.setDefaultBoolean("payment-paypal", true);
        super.setDefaultBoolean("payment-stripe", true);
        super.setDefaultString("iap-payment-provider", "paypal");
    }
}
