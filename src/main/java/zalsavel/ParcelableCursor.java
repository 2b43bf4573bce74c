/*
 * A cursor over a DataHolder whose single column, data, holds marshalled SafeParcelable bytes.
 * newBuilder and putParcelable write rows by marshalling each object into a byte array.
 * getParcelable reverses this: it unmarshalls the row's bytes and rebuilds the object with the
 * creator given at construction.
 */
package zalsavel;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class ParcelableCursor<T extends SafeParcelable> extends CursorWrapperBase {

    private final static String KEY_PARCELABLE_DATA = "data";

    /**
     * The only column in every holder built by newBuilder; getParcelable reads it back by the same
     * key.
     */
    private final static String[] COLUMNS = {KEY_PARCELABLE_DATA};

    /**
     * Must match the type written by putParcelable, because the bytes carry no type tag of their
     * own and this creator reads them as T.
     */
    private final Parcelable.Creator<T> creator;

    public ParcelableCursor(DataHolder dataHolder, Parcelable.Creator<T> creator) {
        super(dataHolder);
        this.creator = creator;
    }

    public static DataHolder.Builder newBuilder() {
        return DataHolder.builder(COLUMNS);
    }

    public static <T extends SafeParcelable> void putParcelable(DataHolder.Builder builder,
        T parcelable) {
        final Parcel parcel = Parcel.obtain();
        // The object is written with flags 0, then marshall captures the parcel's raw bytes as one
        // byte array for the row.
        parcelable.writeToParcel(parcel, 0);
        final byte[] marshall = parcel.marshall();
        final ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_PARCELABLE_DATA, marshall);
        builder.withRow(contentValues);
        parcel.recycle();
    }

    @Override
    public final Object getParcelable(int i) {
        final DataHolder dataHolder = this.dataHolder;
        // A row index outside [0, getCount()) throws IllegalStateException before any column or
        // closed check.
        final int windowNum = dataHolder.getWindowIndex(i);
        final byte[] safeParcelBytes = dataHolder.getByteArray(KEY_PARCELABLE_DATA, i, windowNum);
        final Parcel parcel = Parcel.obtain();
        // unmarshall leaves the read position at the end of the data, so it is reset to 0 before
        // the creator reads from the start.
        parcel.unmarshall(safeParcelBytes, 0, safeParcelBytes.length);
        parcel.setDataPosition(0);
        final T createFromParcel = this.creator.createFromParcel(parcel);
        // The parcel is only needed while the creator reads, so it goes back to the pool right
        // after the object is built.
        parcel.recycle();
        return createFromParcel;
    }

}
