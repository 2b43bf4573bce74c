// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads;

import android.content.Context;

public class aUx extends u456 {
  public aUx(Context context, String placementId) {
    super(context, placementId);
  }
}
