/*
 * Wraps one Facebook InterstitialAd in a timestamped cache entry that getAd exposes.
 */
package zalsavel;

import com.facebook.ads.InterstitialAd;

public final class FacebookEntry extends CachedEntry {

    InterstitialAd ad;

    public FacebookEntry(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public Object getAd() {
        return ad;
    }
}
