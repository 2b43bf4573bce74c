// Stand-in for Google Play services GCM (PeriodicTask): a task to repeat, read back from a parcel.
package com.google.android.gms.gcm;

import android.os.Parcel;

public class PeriodicTask extends Task {
    public PeriodicTask(Parcel in, Void unused) {
        super(in);
    }
}
