/*
 * Derives a device identifier string in UUID form. getDeviceId reads the Android ID. When that ID
 * is absent, empty or listed in blacklistedAndroidIds, it falls back to the Wi-Fi MAC address,
 * then to the advertising ID from Google Play services, then to a concatenation of OS and build
 * properties. The chosen string is then hashed into a UUID, with the MAC address mixed in when one
 * was read.
 */
package zalsavel;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class DeviceIdUtils {
    /**
     * Android ID values treated as unusable; a match sends getDeviceId down the fallback chain.
     */
    private static final Set<String> blacklistedAndroidIds = new HashSet<>();

    static {
        blacklistedAndroidIds.add("9774d56d682e549c");
    }

    /**
     * Returns null when Play services are missing, need repair or the lookup fails with I/O, so
     * callers must handle null.
     */
    private static String getAdvertisingId(Context context) {
        AdvertisingIdClient.Info idInfo = null;
        try {
            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (GooglePlayServicesNotAvailableException exception) {
            exception.printStackTrace();
        } catch (GooglePlayServicesRepairableException exception) {
            exception.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String advertId = null;
        if (idInfo != null) advertId = idInfo.getId();
        return advertId;
    }

    public static String getDeviceId(Context context) {
        WifiManager wifiManager =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // When DeviceFeatures.sdkAtLeast23B is set, the MAC is never read and stays null, which
        // also rules out the two-hash UUID below.
        String macAddress = DeviceFeatures.sdkAtLeast23B ? null :
                wifiInfo.getMacAddress();
        String id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // fall back when the Android ID is missing or blacklisted
        if (id == null || "".equals(id) || blacklistedAndroidIds.contains(id)) {
            //try to get wifi mac address if it was available
            if (macAddress != null) {
                id = macAddress;
            } else {
                id = getAdvertisingId(context);
            }
            if (id == null || "".equals(id)) {
                id = System.getProperty("os.version")
                        + Build.VERSION.INCREMENTAL
                        + Build.VERSION.SDK_INT
                        + Build.DEVICE
                        + Build.MODEL
                        + Build.PRODUCT;
            }
        }

        UUID deviceUuid;
        // With a non-empty id and MAC, the UUID's high and low 64 bits are their int hashCode
        // values sign-extended, so a hash of -1 fills one half with all ones. If the MAC replaced
        // a rejected Android ID, both halves come from the same hash. Otherwise a version 3
        // name-based UUID is built from the id's UTF-8 bytes.
        if (!(id == null || "".equals(id)) && !(macAddress == null || "".equals(macAddress))) {
            deviceUuid = new UUID(id.hashCode(), macAddress.hashCode());
        } else {
            try {
                deviceUuid = UUID.nameUUIDFromBytes(id.getBytes("utf8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                deviceUuid = UUID.nameUUIDFromBytes(id.getBytes());
            }
        }
        return deviceUuid.toString();
    }
}
