// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.nativeads;

/** A loaded native ad; none is ever loaded. */
public abstract class BaseNativeAd {
}
