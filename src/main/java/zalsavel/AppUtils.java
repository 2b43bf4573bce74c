/*
 * Keeps the application context in static fields and answers app-wide questions from it: the
 * server environment, package name, version, build number, system language and target SDK. init
 * must run first, because most getters use the stored context directly. init also starts an
 * asynchronous Firebase request for the app instance id. Its listeners log the outcome and save a
 * successful id to preferences, where getFirebaseAppInstanceId later reads it.
 */
package zalsavel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.zalsavel.mangarock.android.screens_v3.bootstrap.ProcessPhoenix;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppUtils {
    private static Context appContext;
    private static Environment2 environment;
    protected static Logger logger = Logger.createLogger().tag("APP").reset();
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    public static void init(Context context) {
        appContext = context;
        // Firestore is set up, with local persistence turned off, only in the main process. Other
        // processes still store the context, send the instance-id request and parse the
        // environment.
        if (ProcessPhoenix.isMainProcess(context)) {
            FirebaseFirestoreSettings build = new FirebaseFirestoreSettings.Builder().setPersistenceEnabled(false).build();
            FirebaseApp.initializeApp(context);
            FirebaseFirestore.getInstance().setFirestoreSettings(build);
        }
        // The call returns at once. The id arrives later in InstanceIdSuccessListener, which
        // stores it under FirebaseAppInstanceId, while a failure is only logged.
        FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnSuccessListener(InstanceIdSuccessListener.INSTANCE).addOnFailureListener(FailureLogger.INSTANCE);
        environment = Environment2.fromString(appContext.getString(com.zalsavel.mangarock.android.app.R.string.server_environment));
    }

    public static String getFirebaseAppInstanceId() {
        // Returns an empty string until setFirebaseAppInstanceId or a successful instance-id
        // request has stored an id.
        return PrefUtils.getString("FirebaseAppInstanceId", "");
    }

    public static void setFirebaseAppInstanceId(String instanceId) {
        PrefUtils.putString("FirebaseAppInstanceId", instanceId);
    }

    public static String getCodePushKey() {
        // Falls back to the fixed default string when no key has been stored.
        return PrefUtils.getString("codePushKeyAndroid", "YOUR_CODEPUSH_DEPLOYMENT_KEY");
    }

    public static void setCodePushKey(String key) {
        PrefUtils.putString("codePushKeyAndroid", key);
    }

    public static Environment2 getEnvironment() {
        // Parses the environment lazily if init has not set it yet, but appContext must already be
        // set for the resource lookup.
        if (environment == null) {
            environment = Environment2.fromString(appContext.getString(com.zalsavel.mangarock.android.app.R.string.server_environment));
        }
        return environment;
    }

    public static String getPackageName() {
        return appContext.getPackageName();
    }

    static void onInstanceIdReceived(String instanceId) {
        logger.warn("Successfully get Firebase appInstanceId", new Object[0]);
        PrefUtils.putString("FirebaseAppInstanceId", instanceId);
    }

    public static void setInitialized(boolean z) {
        initialized.set(z);
    }

    public static int getBuildNumber() {
        // A fixed number, not read from the package, unlike getVersionCode, which asks the
        // PackageManager.
        return 402;
    }

    public static int getVersionCode() {
        // Stays -1 when the package lookup throws.
        int i = -1;
        try {
            i = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            logger.error(e, "getVersionCode");
        }
        return i;
    }

    public static String getVersionName() {
        String str = "Unknown";
        try {
            // Unlike the other getters, this one tolerates a missing context and then returns
            // Unknown. For example, versionName 5.2 with versionCode 402 gives "5.2 (402)".
            if (appContext != null) {
                PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                str = packageInfo.versionName + " (" + packageInfo.versionCode + ")";
            }
        } catch (PackageManager.NameNotFoundException e) {
            logger.error(e, "Could not find version name");
        }
        return str;
    }

    public static String getSupportedLanguage(Context context) {
        Locale locale;
        String language;
        // From API 24 the system configuration holds a list of locales, and entry 0 is the user's
        // first choice. Older releases expose only the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        language = locale.getLanguage();
        // Returns the array's own spelling of the matching code, so letter case follows the
        // resource. A language that is not listed falls back to en.
        for (String str : context.getApplicationContext().getResources().getStringArray(com.zalsavel.mangarock.android.app.R.array.available_languages)) {
            if (str.equalsIgnoreCase(language)) {
                return str;
            }
        }
        return "en";
    }

    public static int getTargetSdkVersion() {
        // Stays 0 when the lookup throws, and any exception here is swallowed without being
        // logged.
        int i = 0;
        PackageManager packageManager = appContext.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 0);
            if (applicationInfo != null) {
                i = applicationInfo.targetSdkVersion;
            }
        } catch (Exception e) {
        }
        return i;
    }
}
