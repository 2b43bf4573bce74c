// Stand-in for Fyber Marketplace (Inneractive): no ads are served here; every request ends in no-fill.
package com.fyber.inneractive.sdk.config.model;

/** Accessors the app config model offers. */
public final class Providers {
  private Providers() {
  }

  public interface VideoProvider {
    VideoConfig getVideo();
  }

  public interface ActiveProvider {
    String getActive();
  }
}
