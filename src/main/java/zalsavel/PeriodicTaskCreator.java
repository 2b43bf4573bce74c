/*
 * Parcelable.Creator that rebuilds a PeriodicTask from a Parcel and allocates a typed PeriodicTask
 * array of the requested size.
 */
package zalsavel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.gcm.PeriodicTask;

public final class PeriodicTaskCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PeriodicTask(parcel, null);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PeriodicTask[i];
    }
}
