// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.ads.internal;

/** Native ad manager. No ad ever loads, so its events are never produced. */
public class zzbb extends zza {
  /** Whether more results may follow. */
  public boolean ˎ;

  /**
   * Wraps a mediation event; there is none to wrap. The app also calls it on an instance with the
   * serving adapter's info, which is likewise dropped.
   */
  public static <T> T ˏ(Object event) {
    return null;
  }

  /** Reports a failed load with an error code. */
  public void ˊ(int errorCode, boolean moreToCome) {
  }
}
