// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.nativeads;

public enum NativeErrorCode {
  NETWORK_NO_FILL
}
