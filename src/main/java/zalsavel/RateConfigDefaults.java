/*
 * Registers rating-prompt defaults: last rated version -1, last ask time 0, and the never-ask flag
 * off.
 */
package zalsavel;

public final class RateConfigDefaults extends CachedPrefs implements ReaderMarker {

    @Override
    protected final void initDefaults() {
        super.setDefaultInt("rate-last-rate-version", -1);
        super.setDefaultLong("rate-last-ask-rating", 0L);
        super.setDefaultBoolean("rate-should-never-ask-rate", false);
    }
}
