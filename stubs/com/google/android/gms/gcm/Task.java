// Stand-in for Google Play services GCM (com.google.android.gms.gcm.Task): a scheduled task's tag and service,
// parcelled as tag then service name.
package com.google.android.gms.gcm;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Task implements Parcelable {
    private final String tag;
    private final String serviceName;

    Task(Parcel in) {
        this.tag = in.readString();
        this.serviceName = in.readString();
    }

    public String getTag() {
        return tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeString(serviceName);
    }
}
