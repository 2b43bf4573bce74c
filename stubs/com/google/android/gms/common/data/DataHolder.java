// Stand-in for Google Play services (com.google.android.gms.common.data.DataHolder): rows held in CursorWindows.
// Its fields keep the names that the app's copies of Play services internals read: ˊ the windows, ˋ the
// column indices, ॱ the first row of each window, ˏ the row count; ॱ() tells whether it is closed.
package com.google.android.gms.common.data;

import android.content.ContentValues;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class DataHolder implements SafeParcelable {
    public final CursorWindow[] ˊ;
    public final Bundle ˋ;
    public final int[] ॱ;
    public final int ˏ;

    public DataHolder(int version, String[] columns, CursorWindow[] windows, int statusCode, Bundle metadata) {
        this.ˊ = windows;
        this.ˋ = new Bundle();
        for (int i = 0; i < columns.length; i++) {
            this.ˋ.putInt(columns[i], i);
        }
        this.ॱ = new int[windows.length];
        int rows = 0;
        for (int i = 0; i < windows.length; i++) {
            this.ॱ[i] = rows;
            rows += windows[i].getNumRows();
        }
        this.ˏ = rows;
    }

    /** Whether the holder is closed; the stand-in never closes one. */
    public boolean ॱ() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Not sent across processes here. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException("DataHolder is not parcelled by the stand-in");
    }

    /** Collects rows of ContentValues for a DataHolder (the SDK's DataHolder builder). */
    public static final class u269 {
        private final List<ContentValues> rows = new ArrayList<>();

        public u269(String[] columns, String uniqueColumn, Object unused) {
        }

        /** Adds one row. */
        public u269 ˏ(ContentValues values) {
            rows.add(values);
            return this;
        }
    }
}
