/*
 * Wraps one InneractiveAdSpot as a CachedEntry so the loaders can queue it; getAd hands back the
 * spot.
 */
package zalsavel;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

public final class FyberAdHolder extends CachedEntry {

    InneractiveAdSpot spot;

    public FyberAdHolder(InneractiveAdSpot _spot) {
        spot = _spot;
    }

    @Override
    public final Object getAd() {
        return spot;
    }
}
