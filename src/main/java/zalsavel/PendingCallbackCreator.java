/*
 * An Android unmarshalling hook. createFromParcel builds a PendingCallback through its Parcel
 * constructor, and newArray returns a typed array of the requested size with every slot null.
 */
package zalsavel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.gcm.PendingCallback;

/**
 * Parcelable.Creator for PendingCallback — rebuilds callbacks from a Parcel.
 */
public final class PendingCallbackCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PendingCallback(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PendingCallback[size];
    }
}
