package zalsavel;

import android.content.ContentValues;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Each row stores one marshalled SafeParcelable as a blob in the single "data" column, and
 * getParcelable rebuilds it with the creator.
 */
public final class ParcelableCursor<T extends SafeParcelable> extends CursorWrapperBase {

    private final static String KEY_PARCELABLE_DATA = "data";

    private final static String[] COLUMNS = {KEY_PARCELABLE_DATA};

    private final Parcelable.Creator<T> creator;

    public ParcelableCursor(DataHolder dataHolder, Parcelable.Creator<T> creator) {
        super(dataHolder);
        this.creator = creator;
    }

    public static DataHolder.u269 newBuilder() {
        return new DataHolder.u269(COLUMNS, null, null);
    }

    public static <T extends SafeParcelable> void putParcelable(DataHolder.u269 builder,
        T parcelable) {
        final Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        // marshall returns its own byte array, so recycling the parcel afterwards leaves the
        // stored blob intact.
        final byte[] marshall = parcel.marshall();
        final ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_PARCELABLE_DATA, marshall);
        builder.ˏ(contentValues);
        parcel.recycle();
    }

    @Override
    public final Object getParcelable(int i) {
        final DataHolder dataHolder = this.dataHolder;
        final int windowNum;
        final DataHolder dataHolder2 = this.dataHolder;
        boolean inRange;
        // A row index outside [0, dataHolder.ˏ) throws IllegalStateException before any column or
        // closed check.
        if (i < 0 || i >= dataHolder2.ˏ) {
            inRange = false;
        } else {
            inRange = true;
        }
        if (inRange) {
            // find the window whose starting row offset covers row i
            int windowIndex = 0;
            // Takes the window before the first ॱ entry greater than i. With ॱ = {0, 10, 25}, i =
            // 12 gives window 1, and i = 30 runs past the end and gives window 2.
            while (true) {
                final int candidate = windowIndex;
                if (candidate >= dataHolder2.ॱ.length) {
                    break;
                }
                if (i < dataHolder2.ॱ[candidate]) {
                    windowIndex = candidate - 1;
                    break;
                }
                windowIndex = candidate + 1;
            }
            windowNum = windowIndex == dataHolder2.ॱ.length ? windowIndex - 1 : windowIndex;
        } else {
            throw new IllegalStateException();
        }
        if (dataHolder.ˋ == null || !dataHolder.ˋ.containsKey(KEY_PARCELABLE_DATA)) {
            throw new IllegalArgumentException("No such column: " + KEY_PARCELABLE_DATA);
        }
        if (dataHolder.ॱ()) {
            throw new IllegalArgumentException("Buffer is closed.");
        }
        if (i < 0 || i >= dataHolder.ˏ) {
            throw new CursorIndexOutOfBoundsException(i, dataHolder.ˏ);
        }
        final byte[] safeParcelBytes = dataHolder.ˊ[windowNum].getBlob(i,
            dataHolder.ˋ.getInt("data"));
        final Parcel parcel = Parcel.obtain();
        parcel.unmarshall(safeParcelBytes, 0, safeParcelBytes.length);
        // Rewind before reading, because unmarshall leaves the position at the end of the bytes.
        parcel.setDataPosition(0);
        final T createFromParcel = this.creator.createFromParcel(parcel);
        parcel.recycle();
        return createFromParcel;
    }

}
