package zalsavel;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the JavaScript bundle of the React host: an update bundle downloaded for this app
 * version (files/bundle-updates/<version>/index.android.bundle) when there is one, otherwise null,
 * which makes the host load the bundle from the app's assets.
 */
public final class BundleUpdatePackage implements ReactPackage {
    static final String BUNDLE_FILE = "index.android.bundle";
    private static volatile String appVersion;
    private static volatile File filesDir;

    public final String deploymentKey;
    public final boolean debug;

    public BundleUpdatePackage(String deploymentKey, Context context, boolean debug) {
        this.deploymentKey = deploymentKey;
        this.debug = debug;
        filesDir = context.getFilesDir();
    }

    public static void setAppVersion(String version) {
        appVersion = version;
    }

    public static String getBundleUrl() {
        File dir = filesDir;
        String version = appVersion;
        if (dir == null || version == null) {
            return null;
        }
        File bundle = new File(new File(new File(dir, "bundle-updates"), version), BUNDLE_FILE);
        return bundle.isFile() ? bundle.getAbsolutePath() : null;
    }

    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }
}
