/*
 * Converts SafeParcelable objects to and from raw byte arrays through a temporary Parcel.
 * unmarshall rebuilds an object from bytes with the given creator, and putParcelableExtra marshals
 * an object and stores the bytes as an Intent extra.
 */
package zalsavel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class SafeParcelUtils {

    public static <T extends SafeParcelable> T unmarshall(byte[] safeParcelBytes,
        Parcelable.Creator<T> creator) {
        // A null creator fails here, before a parcel is obtained.
        if (creator == null) {
            throw new NullPointerException("null reference");
        }
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(safeParcelBytes, 0, safeParcelBytes.length);
        // unmarshall leaves the position at the end, so it is reset to 0 before the creator reads.
        parcel.setDataPosition(0);
        T parcelable = creator.createFromParcel(parcel);
        parcel.recycle();
        return parcelable;
    }

    public static <T extends SafeParcelable> void putParcelableExtra(T parcelable, Intent intent,
        String key) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        byte[] marshall = parcel.marshall();
        parcel.recycle();
        intent.putExtra(key, marshall);
    }

}
