/*
 * Parcelable creator that rebuilds zzhp.zza instances from a Parcel and allocates zzhp.zza arrays
 * of the requested size.
 */
package zalsavel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzhp;

public final class ZzhpZzaCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(final Parcel parcel) {
    return new zzhp.zza(parcel);
  }

  @Override
  public final Object[] newArray(final int size) {
    return new zzhp.zza[size];
  }
}
