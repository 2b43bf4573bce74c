/*
 * Checks whether Google Play services meets a module's minimum APK version, caching the result
 * code per minimum version so repeated checks skip the library query. Modules that do not require
 * Play services always get 0 without touching the cache.
 */
package zalsavel;

import android.content.Context;
import android.util.SparseIntArray;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

public final class AvailabilityChecker {
    public final SparseIntArray errorCodeCache = new SparseIntArray();
    private GoogleApiAvailabilityLight availability;

    public AvailabilityChecker() {
        this(GoogleApiAvailability.getInstance());
    }

    /**
     * Rejecting null here means checkErrorCode can call the availability instance without a check.
     */
    public AvailabilityChecker(GoogleApiAvailabilityLight availability) {
        if (availability == null) {
            throw new NullPointerException("null reference");
        }
        this.availability = availability;
    }

    public final int checkErrorCode(Context context, ApiDefinition.ModuleDescriptor moduleDescriptor) {
        if (context == null) {
            throw new NullPointerException("null reference");
        } else if (moduleDescriptor == null) {
            throw new NullPointerException("null reference");
        } else if (moduleDescriptor.requiresGooglePlayServices()) {
            int minApkVersion = moduleDescriptor.getMinApkVersion();
            // -1 marks an uncached version, since SparseIntArray.get returns the given default
            // when the key is absent.
            int errorCode = this.errorCodeCache.get(minApkVersion, -1);
            if (errorCode != -1) {
                return errorCode;
            }
            // A higher minimum version already found available (code 0) means this lower one is
            // satisfied too; e.g. a cache holding {20: 0} answers a query for 15 with 0 without
            // calling the library.
            for (int index = 0; index < this.errorCodeCache.size(); index++) {
                int keyAt = this.errorCodeCache.keyAt(index);
                if (keyAt > minApkVersion && this.errorCodeCache.get(keyAt) == 0) {
                    errorCode = 0;
                    break;
                }
            }
            if (errorCode == -1) {
                errorCode = this.availability.isGooglePlayServicesAvailable(context, minApkVersion);
            }
            // Derived and queried codes are both stored, so the next call for this version returns
            // at the cache hit above.
            this.errorCodeCache.put(minApkVersion, errorCode);
            return errorCode;
        } else {
            return 0;
        }
    }
}
