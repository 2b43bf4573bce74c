/*
 * Wraps a MobFox Interstitial as a CachedEntry whose getAd returns it; the field is
 * package-visible.
 */
package zalsavel;

import com.mobfox.sdk.interstitial.Interstitial;

public final class MobFoxInterstitialAd extends CachedEntry  {
    Interstitial interstitial;

    @Override
    public final Object getAd() {
        return interstitial;
    }

    public MobFoxInterstitialAd(Interstitial interstitial) {
        this.interstitial = interstitial;
    }
}
