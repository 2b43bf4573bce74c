// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.ads.internal;

import android.view.View;

/** Native ad loader manager. */
public class zzp extends zza {
  /** Tracks the view of a delivered ad. */
  public void ॱ(View view) {
  }
}
