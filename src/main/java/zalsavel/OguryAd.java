/*
 * A cache entry that holds one Ogury interstitial and returns it as its ad object.
 */
package zalsavel;

import io.presage.interstitial.PresageInterstitial;

public final class OguryAd extends CachedEntry {
    PresageInterstitial interstitial;

    public OguryAd(PresageInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public Object getAd() {
        return interstitial;
    }
}
