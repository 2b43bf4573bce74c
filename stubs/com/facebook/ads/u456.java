// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.NativeAdController;

import java.util.EnumSet;

/** Native ad base. Declares no anonymous classes: u456$2 is a class of its own. */
public class u456 extends BaseAd implements u269 {
  /** The same controller as {@link BaseAd#controller}. */
  public final NativeAdController ˎ;

  public u456(Context context, String placementId) {
    super(context, placementId);
    this.ˎ = controller;
  }

  /** Media cache choices for loading; ॱ is the set of cache flags. */
  public enum MediaCacheFlag {
    ALL(EnumSet.allOf(CacheFlag.class));

    public final EnumSet<CacheFlag> ॱ;

    MediaCacheFlag(EnumSet<CacheFlag> flags) {
      this.ॱ = flags;
    }
  }
}
