/*
 * Builds a device display name from Build fields, reports the SDK level and holds a per-install ID
 * cached in a static field and in shared preferences. getDeviceId gives "Unknown" until
 * loadDeviceId has run. Exceptions go to MobileSdk's reportError and yield "" or "Unknown".
 */
package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Get device information.
 */
public class DeviceInfo2 {

	private static final String TAG = DeviceInfo2.class.getSimpleName();

	private static String deviceId = "Unknown";

	public static String getDeviceName() {
		try {
			String manufacturer = Build.MANUFACTURER;
			String model = Build.MODEL;
			// The prefix test is case-sensitive; when the model already starts with the maker,
			// only the model is used so the maker is not repeated, otherwise "samsung" and
			// "SM-G950" give "Samsung SM-G950".
			if (model.startsWith(manufacturer)) {
				return capitalize(model);
			} else if (manufacturer.equalsIgnoreCase("HTC")) {
				return "HTC " + model;
			} else {
				return capitalize(manufacturer) + " " + model;
			}
		} catch (Exception e) {
			MobileSdk.getInstance().reportError(DeviceInfo2.class, e);
			return "";
		}
	}

	public static void loadDeviceId(Context context) {
		try {
			SharedPreferences prefs = context.getSharedPreferences("com.neumob.NMDeviceId", Context.MODE_PRIVATE);

			deviceId = prefs.getString("NMDeviceId", "Unknown");
			// A missing key also yields "Unknown", so the first run creates a random UUID and
			// saves it with apply, which writes asynchronously.
			if (deviceId.equals("Unknown")) {
				deviceId = UUID.randomUUID().toString();
				prefs.edit().putString("NMDeviceId", deviceId).apply();
			}
		} catch (Exception e) {
			deviceId = "Unknown";
			MobileSdk.getInstance().reportError(DeviceInfo2.class, e);
		}
	}

	private static String capitalize(String s) {
		try {
			if (TextUtils.isEmpty(s)) {
				return s;
			}
			char[] arr = s.toCharArray();
			boolean capitalizeNext = true;

			String phrase = "";
			// capitalizeNext stays set across characters that are neither letters nor whitespace,
			// so "1abc def" becomes "1Abc Def".
			for (char c : arr) {
				if (capitalizeNext && Character.isLetter(c)) {
					phrase += Character.toUpperCase(c);
					capitalizeNext = false;
					continue;
				} else if (Character.isWhitespace(c)) {
					capitalizeNext = true;
				}
				phrase += c;
			}

			return phrase;

		} catch (Exception e) {
			MobileSdk.getInstance().reportError(DeviceInfo2.class, e);
			return "";
		}
	}

	public static String getDeviceId() {
		return deviceId;
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}
