/*
 * Reports connectivity of the active network, using the ConnectivityManager from the app-wide
 * context in AppComponentHolder. getNetworkStatus and getNetworkStatusWithType reduce that network
 * to one of the integer codes listed on getNetworkStatus. They test connected, then blocked, then
 * roaming, then metered, so the first match wins, and the typed variant can further turn a mobile
 * link into the metered code. isOnline wraps getNetworkStatus, while isWifiConnected and
 * getActiveNetworkInfo read the raw state directly.
 */
package zalsavel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class NetworkUtils {

    static Logger logger = Logger.createLogger().tag("NetworkUtils").reset();

    /**
     * Check if internet connection is available
     *
     * @return <code>true</code> if internet connection
     * is available
     */
    public static boolean isOnline() {
        // Roaming counts against being online here but a metered network does not, so a roaming
        // mobile connection returns 5 and therefore false.
        int status = getNetworkStatus(/*ignoreRoaming = */false, /*ignoreMetered = */true);
        return status == 1;
    }

    /**
     * Returns the network status: 1 online, 2 offline, 5 roaming, 6 metered, 7 blocked.
     */
    public static int getNetworkStatus(boolean ignoreRoaming, boolean ignoreMetered) {
        // The service is looked up on every call and nothing is cached, so results follow the
        // current network.
        ConnectivityManager service = (ConnectivityManager) AppComponentHolder.instance.appComponent.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated like having no active network, which gives status 2.
        NetworkInfo networkInfo = service == null ? null : service.getActiveNetworkInfo();

        final int status;
        if (networkInfo != null && networkInfo.isConnected()) { // MUST be null checked
            // Blocked is checked before the ignore flags, so it is reported even when roaming and
            // metered are both ignored.
            if (NetworkInfo.DetailedState.BLOCKED.equals(networkInfo.getDetailedState())) {
                status = 7;
            } else if (!ignoreRoaming && isRoaming()) {
                status = 5;
            } else if (!ignoreMetered && isMetered()) {
                status = 6;
            } else {
                status = 1;
            }
        } else {
            status = 2;
        }

        return status;
    }

    /**
     * Returns the network status based on current type of internet connection.
     * A mobile connection counts as metered (6) when isMobileMetered is set.
     */
    public static int getNetworkStatusWithType(boolean ignoreRoaming, boolean ignoreMetered, boolean isMobileMetered) {
        ConnectivityManager service = (ConnectivityManager) AppComponentHolder.instance.appComponent.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = service == null ? null : service.getActiveNetworkInfo();

        final int status;
        if (networkInfo != null && networkInfo.isConnected()) { // MUST be null checked
            int type = networkInfo.getType();
            if (NetworkInfo.DetailedState.BLOCKED.equals(networkInfo.getDetailedState())) {
                status = 7;
            } else if (!ignoreRoaming && isRoaming()) {
                status = 5;
            } else if (!ignoreMetered && isMetered()) {
                status = 6;
            } else {
                // Reached only when the earlier checks pass. Every type except TYPE_MOBILE maps to
                // 1, and mobile maps to 6 only when isMobileMetered is true. So with ignoreMetered
                // true, a mobile link still reports 6 if isMobileMetered is set.
                switch (type) {
                    case ConnectivityManager.TYPE_MOBILE: // Like mobile data
                        status = isMobileMetered ? 6 : 1;
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        status = 1;
                        break;
                    case ConnectivityManager.TYPE_BLUETOOTH:
                        status = 1;
                        break;
                    case ConnectivityManager.TYPE_DUMMY:
                        status = 1;
                        break;
                    case ConnectivityManager.TYPE_ETHERNET:
                        status = 1;
                        break;
                    default:
                        status = 1;
                        break;
                }
            }
        } else {
            status = 2;
        }

        return status;
    }

    /**
     * Check if the device is connected to WiFi.
     */
    public static boolean isWifiConnected() {
        ConnectivityManager service = (ConnectivityManager) AppComponentHolder.instance.appComponent.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (service != null) {
            // Below API 23 the legacy NetworkInfo type and connected flag decide; from API 23 on,
            // only the active network's capabilities are checked for a Wi-Fi transport.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                NetworkInfo networkInfo = service.getActiveNetworkInfo();
                if (networkInfo != null)
                    return networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            } else {
                Network activeNetwork = service.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities networkCapabilities = service.getNetworkCapabilities(activeNetwork);
                    if (networkCapabilities != null)
                        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                }
            }
        }
        // Reached when the service, network, info or capabilities are null.
        return false;
    }

    /**
     * Returns the NetworkInfo of the active network.
     */
    public static NetworkInfo getActiveNetworkInfo() {
        // Returns null when the service is unavailable or no network is active.
        ConnectivityManager service = (ConnectivityManager) AppComponentHolder.instance.appComponent.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return service == null ? null : service.getActiveNetworkInfo();
    }

    /**
     * True only for an active TYPE_MOBILE network whose TelephonyManager reports roaming; Wi-Fi is
     * never treated as roaming here.
     */
    private static boolean isRoaming() {
        boolean isRoaming = false;
        Context context = AppComponentHolder.instance.appComponent.getContext();
        ConnectivityManager service = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (service != null) {
            NetworkInfo networkInfo = service.getActiveNetworkInfo();
            boolean isMobile = null != networkInfo && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE; // cellular ?
            TelephonyManager myTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Short-circuit evaluation means isNetworkRoaming is asked only when the active
            // network is mobile.
            if (isMobile && myTelephonyManager.isNetworkRoaming()) {
                isRoaming = true;
            }
        }
        return isRoaming;
    }

    /**
     * Whether the active network is metered; always false before API 16.
     */
    private static boolean isMetered() {
        ConnectivityManager service = (ConnectivityManager) AppComponentHolder.instance.appComponent.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        final boolean isMetered;
        // With no service the network counts as not metered, so the status checks fall through.
        if (service == null) {
            isMetered = false;
        } else {
            isMetered = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? service.isActiveNetworkMetered() : false;
        }
        return isMetered;
    }
}
