/*
 * Parcelable.Creator that rebuilds a GCM OneoffTask from a Parcel.
 */
package zalsavel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.gcm.OneoffTask;

public final class OneoffTaskCreator implements Parcelable.Creator {
    public OneoffTaskCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new OneoffTask(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is typed OneoffTask rather than Object, and every slot starts null.
        return new OneoffTask[size];
    }
}
