// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

/** Media session parameters read from a parcel; nothing in it is used. */
public final class zzhp {
  public zzhp(Parcel parcel) {
  }

  public static final class zza {
    public zza(Parcel parcel) {
    }
  }
}
