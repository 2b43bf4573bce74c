/*
 * Rebuilds a zzans from a Parcel. It reads the object header to learn where the object ends, then
 * reads field headers until that position, keeping ids 1, 2 and 3 as ints and skipping every other
 * id. newArray supplies the typed array that the Parcelable machinery asks for.
 */
package zalsavel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzans;

public final class AdSizeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzans[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // All three values start at 0, so a field missing from the parcel arrives as 0.
        int w = 0;
        int end = SafeParcelReader.beginObjectHeader(parcel);
        int heightPixels = 0;
        int widthPixels = 0;
        while (parcel.dataPosition() < end) {
            int id = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(id)) {
                case 1:
                    widthPixels = SafeParcelReader.readInt(parcel, id);
                    break;
                case 2:
                    heightPixels = SafeParcelReader.readInt(parcel, id);
                    break;
                case 3:
                    w = SafeParcelReader.readInt(parcel, id);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, id);
                    break;
            }
        }
        SafeParcelReader.finishObjectHeader(parcel, end);
        return new zzans(widthPixels, heightPixels, w);
    }
}
