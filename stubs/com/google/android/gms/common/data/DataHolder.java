// Stand-in for Google Play services (com.google.android.gms.common.data.DataHolder): rows held in CursorWindows.
package com.google.android.gms.common.data;

import android.content.ContentValues;
import android.database.CursorIndexOutOfBoundsException;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class DataHolder implements SafeParcelable {
    private final CursorWindow[] windows;
    private final Bundle columnIndices;
    private final int[] windowRowOffsets;
    private final int rowCount;

    public DataHolder(int version, String[] columns, CursorWindow[] windows, int statusCode, Bundle metadata) {
        this.windows = windows;
        this.columnIndices = new Bundle();
        for (int i = 0; i < columns.length; i++) {
            this.columnIndices.putInt(columns[i], i);
        }
        this.windowRowOffsets = new int[windows.length];
        int rows = 0;
        for (int i = 0; i < windows.length; i++) {
            this.windowRowOffsets[i] = rows;
            rows += windows[i].getNumRows();
        }
        this.rowCount = rows;
    }

    /**
     * Checks the holder once it is read from a parcel (DataHolderCreator). The constructor has
     * already indexed the columns and the windows' rows, so nothing is left to do here.
     */
    public void validateContents() {
    }

    /** Whether the holder is closed; the stand-in never closes one. */
    public boolean isClosed() {
        return false;
    }

    public int getCount() {
        return rowCount;
    }

    /** The window holding the row: the one before the first window that starts after it. */
    public int getWindowIndex(int row) {
        if (row < 0 || row >= rowCount) {
            throw new IllegalStateException();
        }
        int i = 0;
        while (i < windowRowOffsets.length) {
            if (row < windowRowOffsets[i]) {
                return i - 1;
            }
            i++;
        }
        return i - 1;
    }

    public byte[] getByteArray(String column, int row, int windowIndex) {
        if (!columnIndices.containsKey(column)) {
            throw new IllegalArgumentException("No such column: " + column);
        }
        if (isClosed()) {
            throw new IllegalArgumentException("Buffer is closed.");
        }
        if (row < 0 || row >= rowCount) {
            throw new CursorIndexOutOfBoundsException(row, rowCount);
        }
        return windows[windowIndex].getBlob(row, columnIndices.getInt(column));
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

    public static Builder builder(String[] columns) {
        return new Builder(columns);
    }

    /** Collects rows of ContentValues for a DataHolder. */
    public static final class Builder {
        private final List<ContentValues> rows = new ArrayList<>();

        private Builder(String[] columns) {
        }

        /** Adds one row. */
        public Builder withRow(ContentValues values) {
            rows.add(values);
            return this;
        }
    }
}
