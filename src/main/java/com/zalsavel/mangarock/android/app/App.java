/*
 * The application class. It supplies the React Native host, and only in the main process it sets
 * up analytics, native library loading, static holders and three dependency-injection components
 * built from one shared set of module inputs. It then links repositories and account stores to the
 * sync handlers and registers itself for foreground and background callbacks. Going to the
 * foreground schedules cloud sync and pulls settings; going to the background stops the push token
 * manager. The React host reads the injected component lazily, so its getters depend on onCreate
 * having built it.
 */
package com.zalsavel.mangarock.android.app;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.support.multidex.MultiDexApplication;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import com.zalsavel.mangarock.android.injection.module.AppMiscModule;
import com.zalsavel.mangarock.android.injection.module.AppSerializerModule;
import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import com.zalsavel.mangarock.android.injection.module.AppUIModule;
import com.zalsavel.mangarock.android.injection.module.AppViewerModule;
import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import com.zalsavel.mangarock.android.injection.module.DevConfigModule;
import com.zalsavel.mangarock.android.injection.module.MiscModule;
import com.zalsavel.mangarock.android.injection.module.SerializerModule;
import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import com.zalsavel.mangarock.android.injection.module.UIModule;
import com.zalsavel.mangarock.android.repository.account.BaseAccountServices;
import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ly.count.android.sdk.Countly;

import zalsavel.ActivityLifecycleTracker;
import zalsavel.AppComponentHolder;
import zalsavel.AppComponentHolder2;
import zalsavel.AppComponentHolder3;
import zalsavel.AppFeatureComponent;
import zalsavel.AppComponentImpl;
import zalsavel.AppHolder;
import zalsavel.AppHolder2;
import zalsavel.AppInitializer;
import zalsavel.AppLifecycleLogger;
import zalsavel.AppUtils;
import zalsavel.BundleUpdatePackage;
import zalsavel.ChapterRepositoryPresenter;
import zalsavel.CloudSyncManager;
import zalsavel.DefaultAppComponent;
import zalsavel.DefaultConfigProvider;
import zalsavel.DefaultUserData;
import zalsavel.DownloadModule;
import zalsavel.EnvironmentHolder;
import zalsavel.FirebaseAccount;
import zalsavel.InstanceIdCompleteListener;
import zalsavel.LocalizationPackage;
import zalsavel.Logger;
import zalsavel.MangaReactPackage;
import zalsavel.MangaRockDatabaseHelper;
import zalsavel.NativeModulePackage;
import zalsavel.PushClient;
import zalsavel.PushTokenManager;
import zalsavel.RecentRepositoryImpl;
import zalsavel.ServiceComponentImpl;
import zalsavel.ServiceLocator2;
import zalsavel.SettingStore;
import zalsavel.StorageReactPackage;
import zalsavel.SyncCacheManager;
import zalsavel.SyncState2;
import zalsavel.SyncWorkerManager;
import zalsavel.UtilityReactPackage;

public class App extends MultiDexApplication implements ReactApplication, ActivityLifecycleTracker.AppLifecycleListener {

    protected static Logger logger = Logger.createLogger().tag("APP-MangaRock").reset();
    /**
     * isInitialized reports true only while the main-process setup runs between its set(true) and
     * set(false) calls. It reads false before that, after it and in other processes.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    public final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {

        // Reads the "build-debug" flag from the first injected component. Any exception, for
        // example a null holder or injector because onCreate has not built them yet, yields false.
        @Override
        public final boolean getUseDeveloperSupport() {
            boolean buildDebug = false;
            try {
                buildDebug = AppComponentHolder.instance.appInjector.getRecordMarkerC().getBoolean("build-debug");
            } catch (Exception e) {
            }
            return buildDebug;
        }

        @Override
        public final String getJSBundleFile() {
            // The JS bundle location comes from BundleUpdatePackage rather than from the default
            // asset bundle.
            return BundleUpdatePackage.getBundleUrl();
        }

        @Override
        public final List<ReactPackage> getPackages() {
            boolean buildDebug = false;
            try {
                buildDebug = AppComponentHolder.instance.appInjector.getRecordMarkerC().getBoolean("build-debug");
            } catch (Exception e) {
            }
            // The version is cut at the first underscore: "3.9.12_definitive" becomes "3.9.12". A
            // string with no underscore would make indexOf return -1, and substring would then
            // throw.
            BundleUpdatePackage.setAppVersion("3.9.12_definitive".substring(0, "3.9.12_definitive".indexOf("_")));
            // The update package receives the code-push key, this application and the same debug
            // flag that was read above.
            return Arrays.asList(new ReactPackage[]{new UtilityReactPackage(), new BundleUpdatePackage(AppUtils.getCodePushKey(), App.this, buildDebug), new MangaReactPackage(), new LocalizationPackage(), new NativeModulePackage(), new StorageReactPackage()});
        }

        @Override
        public final String getJSMainModuleName() {
            return "index";
        }
    };

    static {
        // Runs once when the class loads, so logging is already silenced before any instance
        // method runs.
        Logger.silence();
    }

    public static boolean isInitialized() {
        return initialized.get();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in every process, before onCreate, so the database helper singleton exists early
        // with the base context.
        MangaRockDatabaseHelper.getInstance(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        boolean isMainProcess = false;
        // Firebase is initialized in every process, before the process check below.
        FirebaseApp.initializeApp(this);
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Only the main app process sets up the app components
        if (activityManager != null) {
            int myPid = Process.myPid();
            Iterator it = activityManager.getRunningAppProcesses().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it.next();
                String processName = runningAppProcessInfo.processName;
                // A process counts as main only when its pid is this process's pid and its name
                // equals the expected main process name. The loop stops at the first match; with
                // no match the flag stays false.
                if (processName != null && !"".equals(processName)
                        && myPid == runningAppProcessInfo.pid && "com.zalsavel.mangarock.android.lotus".equals(processName)) {
                    isMainProcess = true;
                    break;
                }
            }
        }
        // Firestore offline persistence is turned on only in the main process.
        FirebaseFirestoreSettings build2 = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(isMainProcess)
                .build();

        // Firestore requires its settings to be applied before the instance is used for anything
        // else, which is why this happens this early.
        FirebaseFirestore.getInstance().setFirestoreSettings(build2);
        if (isMainProcess) {
            Countly.sharedInstance().init(this, "https://events.analytics.example", "YOUR_COUNTLY_APP_KEY");
            Countly.sharedInstance().setHttpPostForced(true);
            Countly.sharedInstance().setViewTracking(false);
            Countly.sharedInstance().setLoggingEnabled(false);
            // Loads the native library loader that React Native needs before any React code runs
            // in this process.
            SoLoader.init(this, false);
            initialized.set(true);
            AppUtils.init(getApplicationContext());
            // The static holders are filled in before the components are built.
            // AppComponentHolder.instance is read back below and by the React host getters.
            AppHolder2.application = this;
            AppComponentHolder3.instance = new AppComponentHolder3(this);
            AppHolder.application = this;
            AppComponentHolder2.instance = new AppComponentHolder2(this);
            AppComponentHolder.instance = new AppComponentHolder(this);
            // These five inputs are created once and passed to the matching modules of all three
            // components, so the components share the same underlying objects.
            ServiceLocator2 serviceLocator2 = new ServiceLocator2((byte) 0);
            DefaultAppComponent defaultAppComponent = new DefaultAppComponent((byte) 0);
            DownloadModule downloadModule = new DownloadModule((byte) 0);
            DefaultConfigProvider defaultConfigProvider = new DefaultConfigProvider((byte) 0);
            DefaultUserData defaultUserData = new DefaultUserData((byte) 0);
            // A debug environment is supplied only when the service locator exists and its
            // "build-debug" flag is true. Otherwise null is handed to DevConfigModule.
            EnvironmentHolder environmentHolder = serviceLocator2.getBinderC() != null && serviceLocator2.getBinderC().getBoolean("build-debug") ? new EnvironmentHolder((byte) 0) : null;

            AppComponentHolder appComponentHolder = AppComponentHolder.instance;
            AppFeatureComponent.AppFeatureComponentBuilder appFeatureComponentBuilder = new AppFeatureComponent.AppFeatureComponentBuilder((byte) 0);
            AppConfigModule appConfigModule = new AppConfigModule(serviceLocator2);
            if (appConfigModule == null) {
                throw new NullPointerException();
            }
            appFeatureComponentBuilder.appConfigModule = appConfigModule;
            AppServiceModule appServiceModule = new AppServiceModule(defaultAppComponent);
            if (appServiceModule == null) {
                throw new NullPointerException();
            }
            appFeatureComponentBuilder.appServiceModule = appServiceModule;
            AppSerializerModule appSerializerModule = new AppSerializerModule();
            if (appSerializerModule == null) {
                throw new NullPointerException();
            }
            appFeatureComponentBuilder.appSerializerModule = appSerializerModule;
            AppMiscModule appMiscModule = new AppMiscModule(downloadModule, defaultConfigProvider);
            if (appMiscModule == null) {
                throw new NullPointerException();
            }
            appFeatureComponentBuilder.appMiscModule = appMiscModule;
            AppViewerModule appViewerModule = new AppViewerModule();
            if (appViewerModule == null) {
                throw new NullPointerException();
            }
            appFeatureComponentBuilder.appViewerModule = appViewerModule;
            // The UI module is checked but not kept by this component
            if (new AppUIModule(defaultUserData) == null) {
                throw new NullPointerException();
            }
            // Config, service and misc modules are required and raise IllegalStateException when
            // missing. Viewer and serializer modules fall back to new defaults.
            if (appFeatureComponentBuilder.appConfigModule == null) {
                throw new IllegalStateException(AppConfigModule.class.getCanonicalName() + " must be set");
            }
            if (appFeatureComponentBuilder.appViewerModule == null) {
                appFeatureComponentBuilder.appViewerModule = new AppViewerModule();
            }
            if (appFeatureComponentBuilder.appServiceModule == null) {
                throw new IllegalStateException(AppServiceModule.class.getCanonicalName() + " must be set");
            }
            if (appFeatureComponentBuilder.appSerializerModule == null) {
                appFeatureComponentBuilder.appSerializerModule = new AppSerializerModule();
            }
            if (appFeatureComponentBuilder.appMiscModule == null) {
                throw new IllegalStateException(AppMiscModule.class.getCanonicalName() + " must be set");
            }
            // Once stored here, this component is what getUseDeveloperSupport, getPackages and the
            // repository wiring below all read.
            appComponentHolder.appInjector = new AppFeatureComponent(appFeatureComponentBuilder, (byte) 0);

            AppComponentHolder2 appComponentHolder2 = AppComponentHolder2.instance;
            // The second component adds UI and developer-config modules on top of the same config,
            // service, misc and serializer inputs.
            AppComponentImpl.Builder appComponentBuilder = AppComponentImpl.builder();
            ConfigModule configModule = new ConfigModule(serviceLocator2);
            if (configModule == null) {
                throw new NullPointerException();
            }
            appComponentBuilder.configModule = configModule;
            ServiceModule serviceModule = new ServiceModule(defaultAppComponent);
            if (serviceModule == null) {
                throw new NullPointerException();
            }
            appComponentBuilder.serviceModule = serviceModule;
            MiscModule miscModule = new MiscModule(downloadModule, defaultConfigProvider);
            if (miscModule == null) {
                throw new NullPointerException();
            }
            appComponentBuilder.miscModule = miscModule;
            SerializerModule serializerModule = new SerializerModule();
            if (serializerModule == null) {
                throw new NullPointerException();
            }
            appComponentBuilder.serializerModule = serializerModule;
            UIModule uiModule = new UIModule(defaultUserData);
            if (uiModule == null) {
                throw new NullPointerException();
            }
            appComponentBuilder.uiModule = uiModule;
            DevConfigModule devConfigModule = new DevConfigModule(environmentHolder);
            if (devConfigModule == null) {
                throw new NullPointerException();
            }
            appComponentBuilder.devConfigModule = devConfigModule;
            // Every module except the serializer is required here; the serializer alone gets a
            // default when it is missing.
            if (appComponentBuilder.configModule == null) {
                throw new IllegalStateException(ConfigModule.class.getCanonicalName() + " must be set");
            }
            if (appComponentBuilder.serviceModule == null) {
                throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
            }
            if (appComponentBuilder.serializerModule == null) {
                appComponentBuilder.serializerModule = new SerializerModule();
            }
            if (appComponentBuilder.miscModule == null) {
                throw new IllegalStateException(MiscModule.class.getCanonicalName() + " must be set");
            }
            if (appComponentBuilder.uiModule == null) {
                throw new IllegalStateException(UIModule.class.getCanonicalName() + " must be set");
            }
            if (appComponentBuilder.devConfigModule == null) {
                throw new IllegalStateException(DevConfigModule.class.getCanonicalName() + " must be set");
            }
            // This component is stored in the second holder, separate from the feature component
            // above.
            appComponentHolder2.appInjector = new AppComponentImpl(appComponentBuilder, (byte) 0);

            AppComponentHolder3 appComponentHolder3 = AppComponentHolder3.instance;
            // The third component is built from the common-package modules, using the same shared
            // inputs.
            ServiceComponentImpl.Builder serviceComponentBuilder = ServiceComponentImpl.builder();
            com.zalsavel.mangarock.android.common.injection.module.ConfigModule commonConfigModule = new com.zalsavel.mangarock.android.common.injection.module.ConfigModule(serviceLocator2);
            if (commonConfigModule == null) {
                throw new NullPointerException();
            }
            serviceComponentBuilder.configModule = commonConfigModule;
            com.zalsavel.mangarock.android.common.injection.module.ServiceModule commonServiceModule = new com.zalsavel.mangarock.android.common.injection.module.ServiceModule(defaultAppComponent);
            if (commonServiceModule == null) {
                throw new NullPointerException();
            }
            serviceComponentBuilder.serviceModule = commonServiceModule;
            com.zalsavel.mangarock.android.common.injection.module.MiscModule commonMiscModule = new com.zalsavel.mangarock.android.common.injection.module.MiscModule(downloadModule, defaultConfigProvider);
            if (commonMiscModule == null) {
                throw new NullPointerException();
            }
            serviceComponentBuilder.miscModule = commonMiscModule;
            if (serviceComponentBuilder.configModule == null) {
                throw new IllegalStateException(com.zalsavel.mangarock.android.common.injection.module.ConfigModule.class.getCanonicalName() + " must be set");
            }
            if (serviceComponentBuilder.serviceModule == null) {
                throw new IllegalStateException(com.zalsavel.mangarock.android.common.injection.module.ServiceModule.class.getCanonicalName() + " must be set");
            }
            if (serviceComponentBuilder.miscModule == null) {
                throw new IllegalStateException(com.zalsavel.mangarock.android.common.injection.module.MiscModule.class.getCanonicalName() + " must be set");
            }
            // No serializer module is assigned to this builder above, so this check supplies the
            // default.
            if (serviceComponentBuilder.serializerModule == null) {
                serviceComponentBuilder.serializerModule = new com.zalsavel.mangarock.android.common.injection.module.SerializerModule();
            }
            // This component is stored as the third holder's view component.
            appComponentHolder3.viewComponent = new ServiceComponentImpl(serviceComponentBuilder, (byte) 0);

            ((MangaRepositoryImpl) AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository).localSourceId = 71;
            ((MangaRepositoryImpl) AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository).listener = SyncCacheManager.INSTANCE.getReadingSyncer();
            ((MangaRepositoryImpl) AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository).notifier = SyncCacheManager.INSTANCE.getMangaSyncer();
            ((ChapterRepositoryPresenter) AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseHelperRepository).listener = SyncCacheManager.INSTANCE.getMangaSyncer();
            ((RecentRepositoryImpl) AppComponentHolder.instance.appInjector.getAppRepositoryManager().cacheRepository).listener = SyncCacheManager.INSTANCE.getHistorySyncer();
            ((BaseAccountServices) FirebaseAccount.getInstance()).setSeriesStore(SyncCacheManager.INSTANCE.getReadingSyncer());
            ((BaseAccountServices) FirebaseAccount.getInstance()).setLibraryStore(SyncCacheManager.INSTANCE.getHistorySyncer());
            // The lines just above cast the repositories and account services to their concrete
            // types and attach the reading, manga and history syncers from SyncCacheManager. A
            // repository of any other type would fail the cast with ClassCastException. The flag
            // is then cleared.
            initialized.set(false);
            // App-wide startup work begins only after all three components and the sync links
            // exist.
            AppInitializer.start(this);
            // Registering this application as a listener is what makes onEnterForeground and
            // onEnterBackground get called.
            ActivityLifecycleTracker.install(this).listeners.add(this);
        }
    }

    @Override
    public final ReactNativeHost getReactNativeHost() {
        // The same host instance is returned on every call, so React Native keeps a single host.
        return this.reactNativeHost;
    }

    @Override
    public final void onEnterForeground() {
        // Sync scheduling is skipped entirely when no CloudSyncManager instance exists yet, but
        // settings are still pulled below.
        PushTokenManager pushTokenManager = PushTokenManager.getInstance();
        if (CloudSyncManager.getInstance() != null) {
            boolean isFlagSet = pushTokenManager.preferences.getBoolean("user-register-firebase-push");
            // The instance id is fetched only when a user is signed in and the
            // "user-register-firebase-push" flag is unset. Both branches then schedule sync the
            // same way.
            if (!pushTokenManager.userSettings.isGuest() || isFlagSet) {
                CloudSyncManager cloudSyncManager = CloudSyncManager.getInstance();
                // Enables sync, and then schedules it only when no sync is already running.
                SyncState2.getInstance().enabled = true;
                SyncWorkerManager syncWorkerManager = cloudSyncManager.syncWorker;
                if (!SyncState2.getInstance().syncing) {
                    // With 500 or more queued requests, a sync is enqueued at once. Below that,
                    // for example at 499, any pending run is removed and a new one is posted 30000
                    // ms later, so repeated foreground events restart the timer instead of
                    // stacking runs.
                    if (PushClient.getInstance().requestQueue.size() >= 500) {
                        syncWorkerManager.enqueueSync();
                    } else {
                        syncWorkerManager.handler.removeCallbacks(syncWorkerManager.syncRunnable);
                        syncWorkerManager.handler.postDelayed(syncWorkerManager.syncRunnable, 30000L);
                    }
                }
            } else {
                // The instance id request completes asynchronously, and its listener receives the
                // push token manager. Scheduling below proceeds without waiting for it.
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new InstanceIdCompleteListener(pushTokenManager));
                CloudSyncManager cloudSyncManager2 = CloudSyncManager.getInstance();
                SyncState2.getInstance().enabled = true;
                SyncWorkerManager syncWorkerManager2 = cloudSyncManager2.syncWorker;
                if (!SyncState2.getInstance().syncing) {
                    if (PushClient.getInstance().requestQueue.size() >= 500) {
                        syncWorkerManager2.enqueueSync();
                    } else {
                        syncWorkerManager2.handler.removeCallbacks(syncWorkerManager2.syncRunnable);
                        syncWorkerManager2.handler.postDelayed(syncWorkerManager2.syncRunnable, 30000L);
                    }
                }
            }
        }
        // Runs on every foreground entry, whether or not sync was scheduled.
        SettingStore.pullSettings();
        AppLifecycleLogger.logEnterForeground();
    }

    @Override
    public final void onEnterBackground() {
        PushTokenManager.getInstance();
        // Going to the background only stops the push token manager. It does not cancel a sync
        // that is already posted.
        PushTokenManager.stop();
    }
}
