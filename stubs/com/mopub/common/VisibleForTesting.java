// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.common;

/** Marks members that are visible only so tests can reach them. */
public @interface VisibleForTesting {
}
