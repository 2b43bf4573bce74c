/*
 * Static helpers that read network state through ConnectivityManager and TelephonyManager:
 * connectivity, DNS servers as one string, network type and subtype as enums, and the mobile
 * country and network codes parsed from the operator string. Two nested enums map Android's
 * integer type and subtype codes to constants and fall back to UNKNOWN for any unmapped code.
 * getDnsServers reports its failures through MobileSdk, while the type, subtype and operator
 * lookups let exceptions propagate. readStream collects an InputStream into a String.
 */
package zalsavel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkUtils2 {

    private static final String TAG = NetworkUtils2.class.getSimpleName();

    /**
     * Returns false both when there is no active network and when one exists but is not connected.
     */
    public static boolean isConnected(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static String getDnsServers(Context context) {

        String dns = null;

        try {
            // getActiveNetwork needs API 23 (M), so older devices get null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return dns;
            }

            final ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);

            // A missing ConnectivityManager is reported as a setup failure only when a result
            // reporter is set, and null is returned.
            if (connectivityManager == null) {
                final MobileSdk sdk = MobileSdk.getInstance();
                final InitFailureMetrics.FailureReason reason = InitFailureMetrics.FailureReason.SETUP_FAILURE;
                if (sdk.resultReporter != null) {
                    sdk.resultReporter.report(new InitFailureMetrics.ExceptionInfo(
                        "Could not find class connectivity manager", reason.code));
                }
            } else {
                final Network activeNetwork = connectivityManager.getActiveNetwork();
                final LinkProperties linkProperties = connectivityManager.getLinkProperties(activeNetwork);

                final List<InetAddress> dnsServers = linkProperties.getDnsServers();
                final StringBuilder builder = new StringBuilder();
                for (int i = 0; i < dnsServers.size(); i++) {
                    builder.append(dnsServers.get(i).getHostAddress());
                    if (i < dnsServers.size() - 1) {
                        builder.append(",");
                    }
                }
                dns = builder.toString();
            }

        } catch (Exception ee) {
            // Any exception from the lookup is reported here; dns is still null because it is only
            // assigned after the loop finishes.
            MobileSdk.getInstance().reportError(NetworkUtils2.class, ee);
        }

        return dns;
    }

    public static NetworkClass getNetworkClass(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Requires an active network. The legacy type code is mapped through
        // NetworkClass.fromValue, so 1 gives WIFI.
        return NetworkClass.fromValue(connectivityManager.getActiveNetworkInfo().getType());
    }

    public static NetworkType2 getNetworkType(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Requires an active network. For example, subtype 13 gives LTE, and codes outside 0 to 16
        // give UNKNOWN.
        return NetworkType2.fromValue(connectivityManager.getActiveNetworkInfo().getSubtype());
    }

    /**
     * The operator string starts with the three-digit country code, so everything after index 3 is
     * the network code. For example, "12345" gives 45, and "12301" gives 1 because parseInt drops
     * the leading zero. A null or empty operator gives 0.
     */
    public static int getMnc(Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        final String networkOperator = telephonyManager.getNetworkOperator();
        final int mnc;
        if (networkOperator != null && !networkOperator.isEmpty()) {
            mnc = Integer.parseInt(networkOperator.substring(3));
        } else {
            mnc = 0;
        }
        return mnc;
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * Reads one byte at a time until -1, then decodes with the platform default charset through
     * ByteArrayOutputStream.toString(). An IOException gives null, and the stream is left open.
     */
    public static String readStream(InputStream in) {
        try {
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int i;
            i = in.read();
            while (i != -1) {
                bos.write(i);
                i = in.read();
            }
            return bos.toString();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Takes the first three characters, so "12345" gives 123. A non-empty string shorter than
     * three characters makes substring throw.
     */
    public static int getMcc(Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        final String networkOperator = telephonyManager.getNetworkOperator();
        final int mcc;
        if (networkOperator != null && !networkOperator.isEmpty()) {
            mcc = Integer.parseInt(networkOperator.substring(0, 3));
        } else {
            mcc = 0;
        }
        return mcc;
    }

    public enum NetworkClass {

        UNKNOWN(-2, "UNKNOWN"),
        NONE(-1, "NONE"),
        MOBILE(0, "MOBILE"),
        WIFI(1, "WIFI"),
        MOBILE_MMS(2, "MOBILE_MMS"),
        MOBILE_SUPL(3, "MOBILE_SUPL"),
        MOBILE_DUN(4, "MOBILE_DUN"),
        MOBILE_HIPRI(5, "MOBILE_HIPRI"),
        /**
         * This description drops the MOBILE_ prefix, so it differs from name().
         */
        MOBILE_WIMAX(6, "WIMAX"),
        BLUETOOTH(7, "BLUETOOTH"),
        DUMMY(8, "DUMMY"),
        ETHERNET(9, "ETHERNET"),
        MOBILE_FOTA(10, "MOBILE_FOTA"),
        MOBILE_IMS(11, "MOBILE_IMS"),
        MOBILE_CBS(12, "MOBILE_CBS"),
        WIFI_P2P(13, "WIFI_P2P"),
        MOBILE_IA(14, "MOBILE_IA"),
        MOBILE_EMERGENCY(15, "MOBILE_EMERGENCY"),
        PROXY(16, "PROXY");

        /**
         * Filled once in the static block from every constant's value, which turns fromValue into
         * a single map lookup.
         */
        private static final Map<Integer, NetworkClass> classMap = new HashMap<>();

        static {
            for (NetworkClass legEnum : EnumSet.allOf(NetworkClass.class)) {
                classMap.put(legEnum.value, legEnum);
            }
        }

        private final int value;
        public final String description;

        NetworkClass(int value, String description) {
            this.value = value;
            this.description = description;
        }

        /**
         * Any code without a constant, such as 17, gives UNKNOWN, the same as the explicit code
         * -2.
         */
        public static NetworkClass fromValue(int value) {
            final NetworkClass networkClass = classMap.get(value);
            return networkClass == null ? UNKNOWN : networkClass;
        }
    }

    public enum NetworkType2 {

        UNKNOWN(0, "UNKNOWN"),
        GPRS(1, "GPRS"),
        EDGE(2, "EDGE"),
        UMTS(3, "UMTS"),
        CDMA(4, "CDMA"),
        EVDO_0(5, "EVDO_0"),
        EVDO_A(6, "EVDO_A"),
        /**
         * The description is "1xRTT", which differs from name().
         */
        RTT(7, "1xRTT"),
        HSDPA(8, "HSDPA"),
        HSUPA(9, "HSUPA"),
        HSPA(10, "HSPA"),
        IDEN(11, "IDEN"),
        EVDO_B(12, "EVDO_B"),
        LTE(13, "LTE"),
        EHRPD(14, "EHRPD"),
        HSPAP(15, "HSPAP"),
        GSM(16, "GSM");

        private static final Map<Integer, NetworkType2> typeMap = new HashMap<>();

        static {
            for (NetworkType2 legEnum : EnumSet.allOf(NetworkType2.class)) {
                typeMap.put(legEnum.value, legEnum);
            }
        }

        private final int value;
        public final String description;

        NetworkType2(int value, String description) {
            this.value = value;
            this.description = description;
        }

        /**
         * Subtype 0 and any unmapped subtype both give UNKNOWN.
         */
        public static NetworkType2 fromValue(int value) {
            final NetworkType2 networkType = typeMap.get(value);
            return networkType == null ? UNKNOWN : networkType;
        }
    }
}
