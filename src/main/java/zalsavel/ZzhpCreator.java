/*
 * Parcelable creator that rebuilds zzhp instances through their Parcel constructor and allocates
 * zzhp arrays of the requested size.
 */
package zalsavel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzhp;

public final class ZzhpCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(final Parcel parcel) {
          return new zzhp(parcel);
        }

        @Override
        public final Object[] newArray(final int size) {
          return new zzhp[size];
        }
}
