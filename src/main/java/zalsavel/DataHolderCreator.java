/*
 * Rebuilds a DataHolder from a SafeParcel-formatted Parcel. Fields are read by id until the
 * object's end position, unknown ids are skipped, and the holder is validated before it is
 * returned. newArray supplies typed DataHolder arrays.
 */
package zalsavel;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

public final class DataHolderCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new DataHolder[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        CursorWindow[] windows = null;
        // Fields absent from the parcel keep these defaults: null columns, windows and metadata,
        // and zero status code and version.
        int statusCode = 0;
        int version = 0;
        Bundle metadata = null;
        // The returned value is the end position of this object and bounds the loop below, so
        // fields belonging to anything that follows in the parcel are not consumed.
        final int parcelableStart = SafeParcelReader.beginObjectHeader(parcel);
        String[] columns = null;
        while (parcel.dataPosition() < parcelableStart) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    columns = SafeParcelReader.readStringArray(parcel, header);
                    break;
                case 2:
                    windows = SafeParcelReader.readTypedArray(parcel, header, CursorWindow.CREATOR);
                    break;
                case 3:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    metadata = SafeParcelReader.readBundle(parcel, header);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Skipping unrecognized ids lets a parcel that carries extra fields still be
                    // read; only ids 1 to 4 and 1000 are stored.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.finishObjectHeader(parcel, parcelableStart);
        final DataHolder dataHolder = new DataHolder(version, columns, windows, statusCode, metadata);
        dataHolder.validateContents();
        return dataHolder;
    }
}
