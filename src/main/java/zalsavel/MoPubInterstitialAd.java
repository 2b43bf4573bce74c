/*
 * Wraps a MoPubInterstitial as a CachedEntry; MoPubInterstitialProvider reads the package-visible
 * field directly.
 */
package zalsavel;

import com.mopub.mobileads.MoPubInterstitial;

public final class MoPubInterstitialAd extends CachedEntry {
    MoPubInterstitial interstitial;

    @Override
    public final Object getAd() {
        return interstitial;
    }

    public MoPubInterstitialAd(MoPubInterstitial interstitial) {
        this.interstitial = interstitial;
    }
}
