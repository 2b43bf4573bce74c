/*
 * Holds one FlurryAdInterstitial as a timestamped cache entry; getAd returns that interstitial
 * object.
 */
package zalsavel;

import com.flurry.android.ads.FlurryAdInterstitial;

public final class FlurryEntry extends CachedEntry {

    FlurryAdInterstitial ad;

    public FlurryEntry(FlurryAdInterstitial interstitial) {
        this.ad = interstitial;
    }

    @Override
    public Object getAd() {
        return ad;
    }

}
