/*
 * Shared placeholder entry for the one interstitial slot; it never reports ready, and getAd
 * returns a fixed string.
 */
package zalsavel;

public final class IronSourceAdHolder implements AdHolder {

    static IronSourceAdHolder instance;

    IronSourceAdHolder() {

    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final Object getAd() {
        return "ironsource";
    }
}
