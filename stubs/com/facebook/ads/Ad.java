// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads;

/** Any ad object handed back to a listener. */
public interface Ad {
}
