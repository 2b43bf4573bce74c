// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.mobileads;

public enum MoPubErrorCode {
  NO_FILL
}
