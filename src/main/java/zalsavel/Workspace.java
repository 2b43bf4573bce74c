/*
 * Lazily created singleton that gathers a thumbnail controller, a record marker and app prefs from
 * AppComponentHolder's injector. It also has static checks for premium state and the
 * unknown-sources setting. The constructor throws when App.isInitialized() returns true, so the
 * first getInstance call must come while that still returns false.
 */
package zalsavel;

import android.provider.Settings;

import com.zalsavel.mangarock.android.app.App;

import java.util.Arrays;
import java.util.List;

public final class Workspace {
    private static volatile Workspace instance;
    private static final Object lock = new Object();
    /**
     * Fixed-size list: Arrays.asList allows set but throws on add or remove.
     */
    static final List<String> europeanCountries = Arrays.asList("United Kingdom", "Germany", "France", "Italy", "Sweden", "Netherlands", "Denmark", "Spain", "Norway", "Switzerland");
    public TextFormatter prefs;
    public RecordMarkerC network;
    public AppPrefs config;

    private Workspace() {
        if (!App.isInitialized()) {
            this.prefs = AppComponentHolder.instance.appInjector.getControllerRegistry().thumbnailController;
            this.network = AppComponentHolder.instance.appInjector.getRecordMarkerC();
            this.config = AppComponentHolder.instance.appInjector.getAppPrefs();
            return;
        }
        // Reached only when App.isInitialized() is true; the exception leaves instance null, so a
        // later call tries again.
        throw new RuntimeException("Workspace singleton must be instantiated after the app has been created");
    }

    public final boolean isRestrictMode() {
        // Either flag being true turns restrict mode on.
        return this.config.getBoolean("restrict-mode") || this.config.getBoolean("temporary-restrict-mode");
    }

    public static Workspace getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new Workspace();
                }
            }
        }
        return instance;
    }

    public static boolean isPremiumVersion() {
        // Reads premium-version from AppConfig3's settings marker, creating AppConfig3 on first
        // use.
        return AppConfig3.getInstance().settings.getBoolean("premium-version");
    }

    public static boolean isPremiumUser() {
        // The returned instance is discarded; the call only makes sure AppConfig3 and its injector
        // lookups exist before the static isPremium runs.
        AppConfig3.getInstance();
        return AppConfig3.isPremium();
    }

    public static boolean isInstallFromUnknownSources() {
        try {
            // True only when the secure setting equals 1; a missing setting is printed and counts
            // as false.
            return Settings.Secure.getInt(AppComponentHolder.instance.appComponent.getContext().getContentResolver(), "install_non_market_apps") == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
