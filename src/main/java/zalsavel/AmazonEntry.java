/*
 * Wraps one Amazon InterstitialAd in a timestamped cache entry whose getAd returns it.
 */
package zalsavel;

import com.amazon.device.ads.InterstitialAd;

public final class AmazonEntry extends CachedEntry {

    InterstitialAd ad;

    public AmazonEntry(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public Object getAd() {
        return ad;
    }
}
