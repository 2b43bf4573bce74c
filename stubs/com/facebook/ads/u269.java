// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads;

/** A loaded native ad, as handed on to the app's ad wrappers. */
public interface u269 extends Ad {
}
