// Stand-in for Google Play services (SafeParcelable): marks Parcelables written in the safe-parcel layout.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
