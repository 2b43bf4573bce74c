// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads;

import java.util.EnumSet;

public enum CacheFlag {
  ICON, IMAGE, VIDEO;

  public static final EnumSet<CacheFlag> ALL = EnumSet.allOf(CacheFlag.class);
}
