/*
 * Holds data-saving settings as static state. The static initializer injects the download, HTTP
 * and auto-update config objects through the @Inject setters, which store them in static fields,
 * and then derives the "is-data-saver-on" flag in the "data-saver" shared preferences. The static
 * getters and setters each read or write one key on those objects, and each throws an
 * uninitialized-property exception if injection left the object null. Since first use of any
 * static member loads the class, AppComponentHolder.instance must be ready by then.
 */
package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;

public final class DataSaver {

    public static final DataSaver instance;

    public static RecordMarkerD downloadConfig;

    public static RecordMarkerE httpConfig;

    public static UserPrefs autoUpdateConfig;

    public static final SharedPreferences preferences;

    private DataSaver() {
    }

    static {
        instance = new DataSaver();
        // Must run before the checks below, which read the static fields these injected setters
        // fill.
        AppComponentHolder.instance.appInjector.inject(instance);
        SharedPreferences sharedPreferences = AppComponentHolder.instance.appComponent.getContext().getSharedPreferences("data-saver", Context.MODE_PRIVATE);
        // Throws if getSharedPreferences returned null.
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "Injector.getContextCompo\u2026ER, Context.MODE_PRIVATE)");
        preferences = sharedPreferences;
        RecordMarkerD download = downloadConfig;
        if (download == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDownloadConfig");
        }

        // Writes the flag true unless all of these hold: Wi-Fi-only download off, roaming allowed,
        // APK Wi-Fi-only off, image-size setting 2 and preload-next-chapter 2. In that case
        // nothing is written, so the stored value stays, and an absent key reads false.
        if (!download.getBoolean("download-with-wifi-only")) {
            download = downloadConfig;
            if (download == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDownloadConfig");
            }

            if (download.getBoolean("download-roaming-allowed")) {
                UserPrefs autoUpdate = autoUpdateConfig;
                if (autoUpdate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAutoUpdateConfig");
                }

                if (!autoUpdate.getBoolean("apk-download-with-wifi-only")) {
                    RecordMarkerE http = httpConfig;
                    if (http == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mHttpConfig");
                    }

                    if (http.getInt("reduce-data-image-size") == 2) {
                        download = downloadConfig;
                        if (download == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mDownloadConfig");
                        }

                        if (download.getInt("preload-next-chapter") != 2) {
                            preferences.edit().putBoolean("is-data-saver-on", true).apply();
                        }
                    } else {
                        preferences.edit().putBoolean("is-data-saver-on", true).apply();
                    }
                } else {
                    preferences.edit().putBoolean("is-data-saver-on", true).apply();
                }
            } else {
                preferences.edit().putBoolean("is-data-saver-on", true).apply();
            }
        } else {
            preferences.edit().putBoolean("is-data-saver-on", true).apply();
        }

    }

    /**
     * Called on the instance by injection but writes a static field shared by every caller.
     */
    @Inject
    public final void setAutoUpdateConfig(UserPrefs config) {
        Intrinsics.checkParameterIsNotNull(config, "<set-?>");
        autoUpdateConfig = config;
    }

    @Inject
    public final void setDownloadConfig(RecordMarkerD config) {
        Intrinsics.checkParameterIsNotNull(config, "<set-?>");
        downloadConfig = config;
    }

    @Inject
    public final void setHttpConfig(RecordMarkerE config) {
        Intrinsics.checkParameterIsNotNull(config, "<set-?>");
        httpConfig = config;
    }

    public static final boolean isDataSaverOn() {
        // False when the flag was never written.
        return preferences.getBoolean("is-data-saver-on", false);
    }

    public static final boolean isDownloadWifiOnly() {
        RecordMarkerD config = downloadConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDownloadConfig");
        }

        return config.getBoolean("download-with-wifi-only");
    }

    public static final void setDownloadWifiOnly(boolean enabled) {
        RecordMarkerD config = downloadConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDownloadConfig");
        }

        config.putBoolean("download-with-wifi-only", enabled);
    }

    public static final boolean isApkDownloadWifiOnly() {
        UserPrefs config = autoUpdateConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAutoUpdateConfig");
        }

        return config.getBoolean("apk-download-with-wifi-only");
    }

    public static final void setApkDownloadWifiOnly(boolean enabled) {
        UserPrefs config = autoUpdateConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAutoUpdateConfig");
        }

        config.putBoolean("apk-download-with-wifi-only", enabled);
    }

    public static final boolean isDownloadRoamingAllowed() {
        RecordMarkerD config = downloadConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDownloadConfig");
        }

        return config.getBoolean("download-roaming-allowed");
    }

    public static final void setDownloadRoamingAllowed(boolean allowed) {
        RecordMarkerD config = downloadConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDownloadConfig");
        }

        config.putBoolean("download-roaming-allowed", allowed);
    }

    public static final int getPreloadNextChapter() {
        RecordMarkerD config = downloadConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDownloadConfig");
        }

        return config.getInt("preload-next-chapter");
    }

    public static final void setPreloadNextChapter(int value) {
        RecordMarkerD config = downloadConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDownloadConfig");
        }

        config.putInt("preload-next-chapter", value);
    }

    public static final int getReduceDataImageSize() {
        RecordMarkerE config = httpConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHttpConfig");
        }

        return config.getInt("reduce-data-image-size");
    }

    public static final void setReduceDataImageSize(int value) {
        RecordMarkerE config = httpConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHttpConfig");
        }

        config.putInt("reduce-data-image-size", value);
    }

    /**
     * Only sets the flag and does not change any of the underlying settings.
     */
    public static final void setDataSaverOn(boolean enabled) {
        preferences.edit().putBoolean("is-data-saver-on", enabled).apply();
    }
}
