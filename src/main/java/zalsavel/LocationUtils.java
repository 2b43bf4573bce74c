package zalsavel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * Utility class for getting the device location
 * Helps with:
 * # checking if a location provider is enabled
 * # getting the last known location or a single location update (no further updates)
 */
public class LocationUtils {
    /**
     * Not read by any of the methods shown here.
     */
    private static String TAG = LocationUtils.class.getSimpleName();

    /**
     * Return the newest last known location among the providers that have one
     */
    public static Location getLastKnownLocation(Context context) {
        // Stays null if neither location permission is granted, no provider has a fix, or the
        // lookup throws.
        Location bestLocation = null;
        // Either fine or coarse permission is enough to attempt the lookup.
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
            context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
            try {
                LocationManager locMan = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                List<String> providers = null;

                if (locMan != null) {
                    providers = locMan.getAllProviders();
                }

                // Providers are visited in list order, and the result is the newest non-null fix,
                // not necessarily the most accurate one.
                if (providers != null)
                    for (String provider : providers) {
                        // A failure on one provider is swallowed so the remaining providers are
                        // still tried.
                        try {
                            Location location = locMan.getLastKnownLocation(provider);
                            if (location != null && (bestLocation == null || location.getTime() > bestLocation.getTime())) {
                                bestLocation = location;
                            }
                        } catch (Exception ignored) {
                        }
                    }
            } catch (Exception ignored) {
            }
        }

        return bestLocation;
    }

    /**
     * Call the specified callback with a valid location or null if none is retrieved
     */
    @SuppressLint("MissingPermission")
    public static void requestSingleLocation(final Context context, final LocationCallback callback) {
        // check permission
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Only fine permission is accepted here, so coarse permission alone yields a null
            // result.
            callback.onLocationResult(null);
            return;
        }

        // Any exception, including a missing location service, is reported as a null result
        // instead of being thrown.
        try {
            LocationManager locMan = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // Only the GPS provider's state gates the request, while the provider actually used is
            // picked from default Criteria.
            if (!locMan.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                callback.onLocationResult(null);
                return;
            }

            // define a one time listener
            LocationListener bestLocationListener = new LocationListener() {
                @Override
                public final void onLocationChanged(Location location) {
                    location.getProvider();
                    // Called at most once, because the update is requested with
                    // requestSingleUpdate.
                    if (callback != null) callback.onLocationResult(location);
                }

                @Override
                public final void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public final void onProviderEnabled(String provider) {
                }

                @Override
                public final void onProviderDisabled(String provider) {
                }
            };
            // request a single update using default criteria
            locMan.requestSingleUpdate(new Criteria(), bestLocationListener, Looper.myLooper());
        } catch (Exception e) {
            callback.onLocationResult(null);
        }
    }

    /**
     * Check if the GPS or network location provider is enabled
     */
    public static boolean isLocationEnabled(Context context) {
        try {
            // With both permissions missing this returns false without querying any provider.
            if (context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = false;
            boolean network_enabled = false;
            // Each provider is queried separately, so a failure on GPS still lets the network
            // check decide.
            try {
                gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ignored) {
            }

            try {
                network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ignored) {
            }

            if (gps_enabled || network_enabled) {
                return true;
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Receives null whenever no location could be obtained.
     */
    public interface LocationCallback {
        void onLocationResult(Location location);
    }
}
