// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

/** Native ad base. Declares no anonymous classes: u456$2 is a class of its own. */
public class u456 extends BaseAd implements u269 {
  public u456(Context context, String placementId) {
    super(context, placementId);
  }

  /** Media cache choices for loading. */
  public enum MediaCacheFlag {
    ALL(EnumSet.allOf(CacheFlag.class));

    public final EnumSet<CacheFlag> cacheFlags;

    MediaCacheFlag(EnumSet<CacheFlag> flags) {
      this.cacheFlags = flags;
    }
  }
}
