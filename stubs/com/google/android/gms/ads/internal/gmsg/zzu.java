// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.ads.internal.gmsg;

import java.util.Map;

/** Handler of a message sent by an ad creative. */
public interface zzu {
  void zza(Object source, Map params);
}
