// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.common;

public interface SdkInitializationListener {
  void onInitializationFinished();
}
