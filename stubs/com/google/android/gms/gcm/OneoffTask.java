// Stand-in for Google Play services GCM (OneoffTask): a task to run once, read back from a parcel.
package com.google.android.gms.gcm;

import android.os.Parcel;

public class OneoffTask extends Task {
    public OneoffTask(Parcel in, Void unused) {
        super(in);
    }
}
