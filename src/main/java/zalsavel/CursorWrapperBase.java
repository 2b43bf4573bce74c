package zalsavel;

import com.google.android.gms.common.data.DataHolder;

/**
 * A buffer of rows over a DataHolder; each subclass turns a row into its object (written from
 * ParcelableCursor).
 */
public abstract class CursorWrapperBase {
    protected final DataHolder dataHolder;

    protected CursorWrapperBase(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    public abstract Object getParcelable(int i);
}
