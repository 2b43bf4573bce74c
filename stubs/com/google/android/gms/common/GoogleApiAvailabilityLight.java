// Stand-in for Google Play services (GoogleApiAvailabilityLight): this machine has no Play services, so every
// check answers SERVICE_MISSING, which the SDK counts as an error the user can resolve (by installing them).
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailabilityLight {
    GoogleApiAvailabilityLight() {
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }

    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SERVICE_MISSING;
    }

    public boolean isUserResolvableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING
                || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || errorCode == ConnectionResult.SERVICE_DISABLED;
    }
}
