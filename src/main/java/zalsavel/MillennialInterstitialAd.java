/*
 * Wraps an InterstitialAd from the com.millennialmedia library as a CachedEntry whose getAd
 * returns it.
 */
package zalsavel;

import com.millennialmedia.InterstitialAd;

public final class MillennialInterstitialAd extends CachedEntry {
    InterstitialAd ad;

    @Override
    public final Object getAd() {
        return ad;
    }

    public MillennialInterstitialAd(InterstitialAd ad) {
        this.ad = ad;
    }
}
