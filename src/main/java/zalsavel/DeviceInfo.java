package zalsavel;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.text.TextUtils;

import com.parse.ParseUser;
import com.zalsavel.mangarock.android.devserver.DevServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Static access to the device's facts (OS, country, language, ids, performance level) and the
 * app's on-device preferences, kept in the "device_info" shared preferences. It reads them through
 * the application that App.onCreate puts in AppHolder.
 */
public final class DeviceInfo {

    public enum Level {
        LOW_END, MEDIUM, HIGH_END
    }

    public static final Collection<String> READ_PERMISSIONS = Collections.unmodifiableList(Arrays.asList("public_profile", "email"));
    public static final Collection<String> facebookPermissions = READ_PERMISSIONS;

    private static final int MAX_RECENT_SEARCHES = 10;
    private static final String SEPARATOR = "\n";
    private static final DeviceInfo INSTANCE = new DeviceInfo();
    private static String os;
    private static String appVersion;

    private DeviceInfo() {
    }

    private static SharedPreferences prefs() {
        return AppHolder.application.getSharedPreferences("device_info", Context.MODE_PRIVATE);
    }

    private static boolean get(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    private static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static DeviceInfo getInstance() {
        init();
        return INSTANCE;
    }

    /** Reads the facts that do not change while the app runs. */
    public static void init() {
        if (os == null) {
            refresh();
        }
    }

    public static void refresh() {
        os = "Android";
        appVersion = null;
        if (AppHolder.application != null) {
            try {
                appVersion = AppHolder.application.getPackageManager().getPackageInfo(AppHolder.application.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                appVersion = null;
            }
        }
    }

    public static String getOs() {
        init();
        return os;
    }

    public static String getAppVersion() {
        if (appVersion == null) {
            refresh();
        }
        return appVersion;
    }

    /** The app's servers are the local replacement. */
    public static String getServerUrl() {
        return "http://" + DevServer.HOST + ":" + DevServer.PORT + "/metrics";
    }

    public static String getEndpoint() {
        return "http://" + DevServer.HOST + ":" + DevServer.PORT + "/report";
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getCountryCode() {
        return getCountry().toLowerCase(Locale.US);
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getAppLanguage() {
        return prefs().getString("app-language", getLanguage());
    }

    public static String getDeviceId() {
        return prefs().getString("device-id", null);
    }

    public static void setDeviceId(String deviceId) {
        prefs().edit().putString("device-id", deviceId).apply();
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(AppHolder.application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getSmallIconRes() {
        return AppHolder.application.getApplicationInfo().icon;
    }

    public static Bitmap getLargeIcon() {
        return BitmapFactory.decodeResource(AppHolder.application.getResources(), AppHolder.application.getApplicationInfo().icon);
    }

    /** Memory class and cores decide how much the reader may keep decoded. */
    public static Level getLevel(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am != null ? am.getMemoryClass() : 0;
        int cores = Runtime.getRuntime().availableProcessors();
        if (memoryClass >= 256 && cores >= 4) {
            return Level.HIGH_END;
        }
        return memoryClass >= 128 ? Level.MEDIUM : Level.LOW_END;
    }

    public static boolean isLoggedIn() {
        return ParseUser.getCurrentUser() != null;
    }

    /** Set only by the purchase flow; false until then. */
    public static boolean isPremiumUser() {
        return get("premium-user", false);
    }

    public static boolean isAutoLockZoom() { return get("auto-lock-zoom", false); }
    public static void setAutoLockZoom(boolean value) { put("auto-lock-zoom", value); }
    public static boolean isTapTwice() { return get("tap-twice", false); }
    public static void setTapTwice(boolean value) { put("tap-twice", value); }
    public static boolean isAutoDownloadChapter() { return get("auto-download-chapter", false); }
    public static void setAutoDownloadChapter(boolean value) { put("auto-download-chapter", value); }
    public static boolean isAutoDeleteChapters() { return get("auto-delete-chapters", false); }
    public static void setAutoDeleteChapters(boolean value) { put("auto-delete-chapters", value); }
    public static boolean isSmartReading() { return get("smart-reading", true); }
    public static void setSmartReading(boolean value) { put("smart-reading", value); }
    public static boolean isWebtoonMode() { return get("webtoon-mode", false); }
    public static void setWebtoonMode(boolean value) { put("webtoon-mode", value); }
    public static boolean isShowDiscoveryPage() { return get("show-discovery-page", true); }
    public static void setShowDiscoveryPage(boolean value) { put("show-discovery-page", value); }
    public static boolean isVolumeNavigation() { return get("volume-navigation", false); }
    public static void setVolumeNavigation(boolean value) { put("volume-navigation", value); }
    public static boolean isVolumeReverse() { return get("volume-reverse", false); }
    public static void setVolumeReverse(boolean value) { put("volume-reverse", value); }
    public static boolean isAutoSyncEnabled() { return get("auto-sync", false); }
    public static void setAutoSyncEnabled(boolean value) { put("auto-sync", value); }
    public static boolean isDownloadOnWifi() { return get("download-on-wifi", true); }
    public static void setDownloadOnWifi(boolean value) { put("download-on-wifi", value); }
    public static boolean isNotifyEnabled() { return get("notify-enabled", true); }
    public static void setNotifyEnabled(boolean value) { put("notify-enabled", value); }
    public static boolean isKeepScreenOn() { return get("keep-screen-on", false); }
    public static void setKeepScreenOn(boolean value) { put("keep-screen-on", value); }
    public static boolean isSearchEnabled() { return get("search-enabled", true); }
    public static void setSearchEnabled(boolean value) { put("search-enabled", value); }
    public static boolean isAutoUpdate() { return get("auto-update", true); }
    public static void setAutoUpdate(boolean value) { put("auto-update", value); }
    public static boolean isAutoStart() { return get("auto-start", false); }
    public static void setAutoStart(boolean value) { put("auto-start", value); }
    public static boolean isSecondChoiceSelected() { return get("second-choice-selected", false); }
    public static boolean isToggleEnabled() { return get("toggle-enabled", false); }
    public static boolean shouldReload() { return get("should-reload", false); }
    public static void setOnboardingDone(boolean value) { put("onboarding-done", value); }

    public static int getStartupScreen() {
        return prefs().getInt("startup-screen", 0);
    }

    public static void setStartupScreen(int position) {
        prefs().edit().putInt("startup-screen", position).apply();
    }

    public static int getStartScreen() {
        return getStartupScreen();
    }

    public static int[] getSearchingSourceIds() {
        String saved = prefs().getString("searching-source-ids", "");
        if (TextUtils.isEmpty(saved)) {
            return new int[0];
        }
        String[] parts = saved.split(",");
        int[] ids = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            ids[i] = Integer.parseInt(parts[i]);
        }
        return ids;
    }

    public static void setSearchingSourceIds(int[] ids) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; ids != null && i < ids.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(ids[i]);
        }
        prefs().edit().putString("searching-source-ids", sb.toString()).apply();
    }

    /** Most recent first, at most MAX_RECENT_SEARCHES. */
    public static List<String> getRecentSearches() {
        String saved = prefs().getString("recent-searches", "");
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(saved)) {
            list.addAll(Arrays.asList(saved.split(SEPARATOR)));
        }
        return list;
    }

    /** null clears the list. */
    public static void setRecentSearches(List<String> searches) {
        String value = searches == null ? "" : TextUtils.join(SEPARATOR, searches);
        prefs().edit().putString("recent-searches", value).apply();
    }

    /** Moves the query to the front; blank queries are not saved. */
    public static void saveRecentSearch(String query) {
        if (query == null || query.trim().length() == 0) {
            return;
        }
        String q = query.trim().replace(SEPARATOR, " ");
        List<String> list = getRecentSearches();
        list.remove(q);
        list.add(0, q);
        while (list.size() > MAX_RECENT_SEARCHES) {
            list.remove(list.size() - 1);
        }
        setRecentSearches(list);
    }
}
