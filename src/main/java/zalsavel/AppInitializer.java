/*
 * Runs the app's startup sequence: start() creates an instance whose constructor does all the work
 * in order. It reads stores from AppComponentHolder, sets up logging and the RxJava error handler,
 * then initializes crash reporting, social login, ad and analytics SDKs, jobs and sync streams.
 * Most ad SDK keys come from the "server-app-config" remote object when its network entry is
 * non-null, and fall back to string resources otherwise. The static methods are callbacks that the
 * small singleton consumers and listeners forward to, so each stream's result or error ends up
 * here. Rx subscriptions go through a computation transformer, and their Disposables are not kept.
 */
package zalsavel;

import android.app.Application;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.amazon.device.ads.AdRegistration;
import com.bumptech.glide.Glide;
import com.contentful.java.cda.CDAClient;
import com.crashlytics.android.Crashlytics;
import com.evernote.android.job.JobManager;
import com.crashlytics.android.answers.Answers;
import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;
import timber.log.Timber;
import com.facebook.FacebookSdk;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConsent;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.firestore.DocumentSnapshot;
import com.millennialmedia.AppInfo;
import com.millennialmedia.MMException;
import com.millennialmedia.MMSDK;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.zalsavel.mangarock.android.app.AppImplicitReceiver;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.lib.utils.MangaRockGlideUtils;
import com.zalsavel.mangarock.android.repository.account.model.AccountModel;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

import io.reactivex.Observable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppInitializer {

    /**
     * Shared logger tagged APP-InitSDK, used by the constructor and most of the static callbacks
     * below.
     */
    static final Logger LOG = Logger.createLogger().tag("APP-InitSDK").reset();

    /**
     * Account manager taken from the account repository. It drives the email fetch, the guest
     * check, the locale value and the pending-deletion stream.
     */
    UserAccountManager authManager;
    AppPrefs settings;
    /**
     * Receives the cloud-flare flag and the HTTP user agent during startup.
     */
    RecordMarkerE localStore;
    /**
     * remoteConfig and serverConfig come from the same injector getter. The constructor reads ad
     * keys and misc settings only through remoteConfig.
     */
    RecordMarkerK remoteConfig;
    RecordMarkerK serverConfig;

    @SuppressWarnings({"MagicNumber", "deprecation"})
    private AppInitializer(Application application) {

        // Records the package name in app prefs before the rest of setup runs.
        AppComponentHolder.instance.appInjector
                .getAppPrefs()
                .putString("app-package-name", AppUtils.getPackageName());

        this.authManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository;
        this.settings = AppComponentHolder.instance.appInjector
                .getAppPrefs();
        this.localStore = AppComponentHolder.instance.appInjector
                .getRecordMarkerE();
        this.remoteConfig = AppComponentHolder.instance.appInjector
                .getRecordMarkerK();
        this.serverConfig = AppComponentHolder.instance.appInjector
                .getRecordMarkerK();

        // Both build flags come from Workspace's network store. isDebug also gates Timber's debug
        // tree, key-hash logging and the advertising-ID lookup further down.
        final boolean isDebug = Workspace.getInstance().network.getBoolean("build-debug");
        final boolean isPreRelease = Workspace.getInstance().network.getBoolean("build-pre-release");
        // Non-debug builds turn logging off. A pre-release build first registers the console sink,
        // before logging is disabled.
        if (!isDebug) {
            if (isPreRelease) { // enable logger
                Logger.addListener(ConsoleLogSink.INSTANCE);
            }
            Logs.disableLogging(); // disable all logger by default
        }

        if (isDebug) {
            Timber.plant(new Timber.DebugTree());
        }

        // LogTree is planted in every build, so debug builds end up with two Timber trees.
        Timber.plant(new LogTree(application));

        // Warm up AppConfigManager
        AppConfigManager.getInstance();
        // Sync app configuration
        AppConfigManager.startSync();

        // The handler is installed only while plugins are unlocked. RxJavaPlugins.setErrorHandler
        // throws IllegalStateException after lockdown, and the inner check raises the same
        // exception type with its own message.
        if (!RxJavaPlugins.isLockdown()) {
            LOG.debug("set global error handler for rx2.", new Object[0]);
            LOG.warn("see more: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling", new Object[0]);
            // initialize global application error handler
            ThrowableNotifier errorHandler = ThrowableNotifier.INSTANCE;
            if (RxJavaPlugins.isLockdown()) {
                throw new IllegalStateException("Plugins can't be changed anymore");
            }
            RxJavaPlugins.setErrorHandler(errorHandler);
        }

        AppComponentHolder2 appComponent = AppComponentHolder2.instance;
        // This local serverConfig shadows the field and is read from remoteConfig under
        // server-addons-misc. Its miscConfig flag decides the cloud-flare setup.
        ConfigSet serverConfig = remoteConfig
                .getObject("server-addons-misc", ConfigSet.class);
        // Enable cloud flare if possible...
        final boolean shouldEnable = serverConfig.miscConfig.useCloudFlareForConnections;
        LOG.info("use cloud flare = " + shouldEnable, new Object[0]);

        // The flag is stored whether it is true or false. Client setup and the 15 timeout only run
        // when it is true.
        localStore.putBoolean("use-cloud-flare", shouldEnable);
        if (shouldEnable) {
            LogTags.init(
                    application.getApplicationContext(),
                    application.getString(R.string.cloud_flare_client_key)
            );
            LogTags.setTimeout(15);
        }

        // A null or empty unit ID from AdUtils falls back to the default unit resource. MoPub is
        // initialized with no completion listener.
        String x = AdUtils.getMopubAdUnitId();
        if (x == null || "".equals(x)) {
            x = application.getString(R.string.mopub_unit_id_default);
        }
        final SdkConfiguration sdkConfiguration;
        sdkConfiguration = new SdkConfiguration.Builder(x).build();
        MoPub.initializeSdk(application.getApplicationContext(), sdkConfiguration, null);

        boolean debugLogging;
        debugLogging = Workspace.getInstance().network.getBoolean("build-debug");
        // Fabric runs Crashlytics and Answers. debuggable mirrors build-debug, and the Crashlytics
        // log sink is attached only when build-debug is false.
        Fabric.Builder builder = new Fabric.Builder(application);
        Kit[] kits = {
                new Crashlytics(), // crash reporting
                new Answers() // analytics
        };
        builder.kits(kits);
        builder.debuggable(debugLogging);

        Fabric.with(builder.build());

        // Brand plus device codename, product and model are set as Crashlytics custom keys, so
        // crash reports carry them.
        Crashlytics.getInstance().core.setString("device",
                Build.BRAND + " " + Build.DEVICE);
        Crashlytics.getInstance().core.setString("product", Build.PRODUCT);
        Crashlytics.getInstance().core.setString("model", Build.MODEL);
        if (!debugLogging) {
            Logger.addListener(CrashlyticsLogSink.INSTANCE); // enable crashlytics
        }

        // Twitter auth uses the consumer key and secret from resources.
        TwitterConfig.Builder twitterConfig = new TwitterConfig.Builder(application);
        twitterConfig.twitterAuthConfig(new TwitterAuthConfig(
                application.getString(R.string.twitter_consumer_key),
                application.getString(R.string.twitter_consumer_secret)));
        Twitter.initialize(twitterConfig.build());

        FacebookSdk.sdkInitialize(application);

        PushTopics.verifyTopics();

        // The email stream goes through the computation transformer, with tracker singletons as
        // its value and error consumers. The Disposable is dropped, so nothing here can cancel it.
        Observable<String> email = this.authManager.fetchEmail();
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<String>getComputationTransformer(), "composer is null").apply(email))
                .subscribe(StringTracker.INSTANCE, ThrowableTracker.INSTANCE,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());

        // For guest accounts the locale value is logged and set as the Crashlytics user name. The
        // else branch below sets that name back to null.
        if (this.authManager.isGuest()) {
            LOG.debug("Firebase ID: " + this.authManager.getUserLocale(), new Object[0]);
            Crashlytics.getInstance().core.setUserName(this.authManager.getUserLocale());

            // With backup enabled, the account and user-data snapshots are paired by SnapshotPairCombiner,
            // applied by the result consumer, and then live listening starts.
            if (FirebaseAccount.getInstance().isBackupEnabled()) {
                // combineLatest emits only after both snapshot streams have emitted once. After
                // that it emits on each later emission from either stream, always pairing the
                // latest two values.
                Observable<Boolean> u = Observable.combineLatest(
                        FirebaseUserSync.getUserSnapshot(),
                        FirebaseUserSync.getMRUserDataSnapshot(),
                        SnapshotPairCombiner.INSTANCE);
                Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Boolean>getComputationTransformer(), "composer is null").apply(u))
                        .subscribe(
                                FirebaseSyncResultConsumer.INSTANCE,
                                FirebaseSyncErrorConsumer.INSTANCE,
                                Functions.EMPTY_ACTION, Functions.emptyConsumer());

                FirebaseUserSync.startListening();

            } else {
                // Without backup, only the pending-deletion flag is observed, with BooleanHandler
                // and ThrowableRecorder as its consumers.
                Observable<Boolean> user = this.authManager.isPendingDeletion();
                Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Boolean>getComputationTransformer(), "composer is null").apply(user))
                        .subscribe(BooleanHandler.INSTANCE, ThrowableRecorder.INSTANCE,
                                Functions.EMPTY_ACTION, Functions.emptyConsumer());

                Crashlytics.getInstance().core.setUserName(null);
            }
        }

        // An MMException is logged and startup continues with the next SDK. The site ID is the
        // remote mmedia appId, or the resource default when that entry is null.
        try {
            MMSDK.initialize(application);
            MMSDK.setConsentRequired(false);
            AppInfo appInfo = new AppInfo();
            if (this.remoteConfig.getObject(
                    "server-app-config", ProfileSettings.class).adsNetworks.mmedia == null) {
                appInfo.setSiteId(application.getString(R.string.milenial_app_id));
            } else {
                appInfo.setSiteId(
                        this.remoteConfig.getObject(
                                "server-app-config", ProfileSettings.class).adsNetworks.mmedia.appId);
            }
            MMSDK.setAppInfo(appInfo);
        } catch (MMException ex) {
            LOG.error(ex, "failed to init MMSDK");
        }

        // AdMob is set up only in store builds, and only when the remote config has an admob
        // entry. Unlike the other networks it has no resource fallback.
        if (Workspace.getInstance().network.getBoolean("build-store-version")) {
            if (remoteConfig.getObject("server-app-config", ProfileSettings.class).adsNetworks.admob != null) {
                MobileAds.initialize(application, remoteConfig.getObject(
                        "server-app-config", ProfileSettings.class).adsNetworks.admob.appId);
            }
        }

        String apiKey;
        // The same remote-or-resource choice is repeated below for Amazon and Fyber. For example,
        // a null flurry entry selects the flurry_api_key resource.
        if (this.remoteConfig.getObject("server-app-config", ProfileSettings.class).adsNetworks.flurry == null) {
            apiKey = application.getString(R.string.flurry_api_key);
        } else {
            apiKey = this.remoteConfig.getObject(
                    "server-app-config", ProfileSettings.class).adsNetworks.flurry.appId;
        }
        String country = Workspace.getInstance().config.getString("app-country");
        boolean isNotEU;
        // isNotEU is true exactly when country is non-null and listed in europeanCountries. In
        // that case Flurry gets an IAB map with the fixed consent string. Otherwise it gets a null
        // map; for example, a null country gives false and null.
        isNotEU = (country != null && Workspace.europeanCountries.contains(country));
        // Set to true if the user is in an EU member state.
        // Otherwise, set to false.
        Map<String, String> consentStrings;
        if (isNotEU) {
            consentStrings = new HashMap<>();
            consentStrings.put("IAB", "BOUtA6gOUtA6gAOABDENBpAAAAB9vABAAyA");
        } else {
            consentStrings = null;
        }
        FlurryConsent consent = new FlurryConsent(isNotEU, consentStrings);
        // Flurry continues a session for 10 ms, captures uncaught exceptions and reports to
        // FlurrySessionListener.
        new FlurryAgent.Builder()
                .withLogEnabled(false)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10L)
                .withConsent(consent)
                // start analytic listener
                .withListener(FlurrySessionListener.INSTANCE)
                .build(application, apiKey);

        // Set up amazon ad
        String amazonKey;
        if (this.remoteConfig.getObject("server-app-config", ProfileSettings.class).adsNetworks.amazon == null) {
            amazonKey = application.getString(R.string.amazon_app_key);
        } else {
            amazonKey = this.remoteConfig.getObject(
                    "server-app-config", ProfileSettings.class).adsNetworks.amazon.appId;
        }
        String amazonCountry = Workspace.getInstance().config.getString("app-country");
        boolean subjectToGdpr;
        // Same country test as the Flurry block, recomputed from config.
        subjectToGdpr = (amazonCountry != null && Workspace.europeanCountries.contains(amazonCountry));
        AdRegistration.setAppKey(amazonKey);
        AdRegistration.enableTesting(false);
        AdRegistration.enableLogging(false);

        // Both IABConsent keys are written to shared preferences. When subjectToGdpr is true they
        // hold "1" and the fixed consent string, otherwise empty strings. apply() saves
        // asynchronously.
        AppComponentHolder.instance.appComponent.getSharedPreferences()
                .edit().putString("IABConsent_SubjectToGDPR", subjectToGdpr ? "1" : "")
                .apply();

        AppComponentHolder.instance.appComponent.getSharedPreferences()
                .edit().putString("IABConsent_ConsentString", subjectToGdpr ? "BOUtA6gOUtA6gAOABDENBpAAAAB9vABAAyA" : "")
                .apply();

        // Set up fyber ad
        String fyberAppId;
        if (this.remoteConfig.getObject("server-app-config", ProfileSettings.class).adsNetworks.fyber == null) {
            fyberAppId = application.getString(R.string.fyber_app_id);
        } else {
            fyberAppId = this.remoteConfig.getObject(
                    "server-app-config", ProfileSettings.class).adsNetworks.fyber.appId;
        }
        InneractiveAdManager.initialize(application.getApplicationContext(), fyberAppId);

        // Set up Mintegral ad
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        String mintegralAppId;
        String mintegralAppKey;
        // Mintegral starts from the resource ID and key. A non-null remote mintegral entry
        // replaces both together, never just one.
        mintegralAppId = application.getString(R.string.mintegral_app_id);
        mintegralAppKey = application.getString(R.string.mintegral_app_key);

        AppCredentials credentials = this.remoteConfig.getObject(
                "server-app-config", ProfileSettings.class).adsNetworks.mintegral;
        if (credentials != null) {
            mintegralAppId = credentials.appId;
            mintegralAppKey = credentials.appKey;
        }

        // The SDK's configuration map gets the package name under applicationID before init
        // receives it.
        Map<String, String> preloadMap = sdk.getMTGConfigurationMap(mintegralAppId, mintegralAppKey);
        preloadMap.put("applicationID", application.getPackageName());
        sdk.init(preloadMap, application);

        AdSdkInitializer.init(application);

        // Notification initialization
        JobManager manager = JobManager.create(application);
        NotificationJobCreator jobCreator = new NotificationJobCreator();
        manager.addJobCreator(jobCreator);

        String ua = "";
        // Debug builds only: log the signing key hashes, then look up the advertising ID through
        // the computation transformer, reporting either the ID or the error.
        if (isDebug) {
            logKeyHash(application);
            Observable<String> s = Observable.fromCallable(new AdvertisingIdCallable(application));
            Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<String>getComputationTransformer(), "composer is null").apply(s))
                    .subscribe(StringReporter.INSTANCE, ThrowableReporter.INSTANCE,
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
        // The user agent is read from a throwaway WebView. If that throws, a fixed mobile
        // user-agent string is used instead; either value is stored under http-user-agent.
        try {
            WebView temp = new WebView(application);
            WebSettings webSettings = temp.getSettings();
            ua = webSettings.getUserAgentString();
        } catch (Exception ex) {
            ua = "Mozilla/5.0 (Linux; Android 4.4; Nexus 5 Build/_BuildID_) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36";
        }
        localStore.putString("http-user-agent", ua);

        System.setProperty("http.maxConnections", "10");

        MangaRockGlideUtils.register(Glide.get(application)); // Register config

        LOG.warn("Sync-ing app config on app initialization", new Object[0]);
        // A second config sync runs here, after startSync near the top. Its result and error
        // consumers hold the same AppConfigManager instance.
        AppConfigManager base = AppConfigManager.getInstance();
        Observable<Boolean> observable = base.config.syncAppConfig();
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Boolean>getComputationTransformer(), "composer is null").apply(observable))
                .subscribe(new AppConfigUpdatedConsumer(base),
                        new AppConfigErrorConsumer(base),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());

        // Apps targeting Android N or later no longer receive CONNECTIVITY_ACTION through manifest
        // receivers, so the receiver is registered at runtime. sdkAtLeast21B must also be true.
        if (DeviceFeatures.sdkAtLeast21B && AppUtils.getTargetSdkVersion() >= Build.VERSION_CODES.N) {
            application.getApplicationContext().registerReceiver(
                    new AppImplicitReceiver(),
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            );
        }

        AnalyticsPropertyUpdater.updateBuildVersion();

        ZendeskHelper.init(application);

        // The Contentful client is built from four strings in the injector's store and assigned to
        // the repository singleton's client field.
        ContentfulRepository contentfulRepository = ContentfulRepository.INSTANCE;
        RecordMarkerK contentfulConfig = AppComponentHolder.instance.appInjector.getRecordMarkerK();
        String spaceId = contentfulConfig.getString("content-ful-indie-space-id");
        String accessToken = contentfulConfig.getString("content-ful-indie-access-token");
        String environment = contentfulConfig.getString("content-ful-indie-environment");
        String endpoint = contentfulConfig.getString("content-ful-indie-endpoint");
        contentfulRepository.client = CDAClient.builder()
                .setSpace(spaceId)
                .setToken(accessToken)
                .setEnvironment(environment)
                .setEndpoint(endpoint)
                .build();

        // When the account repository reports completion, SyncInitListener calls
        // startBackgroundServices.
        AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository
                .addCompletionListener(SyncInitListener.INSTANCE);

        androidx.work.Configuration.Builder workConfigBuilder = new androidx.work.Configuration.Builder();
        // WorkScheduler receives a default androidx.work Configuration with no custom settings.
        WorkScheduler.initialize(application, workConfigBuilder.build());

        CloudSyncManager.start();
        // The favorite push-notification migration runs only while the v2 pref reads false, which
        // is also its value when unset.
        if (!PrefUtils.getBoolean("migrate-favorite-push-notification-v2", false)) {
            AppComponentHolder.instance.appInjector
                    .getAppRepositoryManager()
                    .mangaRepository
                    .migrateFavoritePushNotifications();
        }

        SyncSettingsMarker syncSettingsMarker = AppComponentHolder.instance.appInjector.getSyncSettingsMarker();

        // A stored value of 0 is treated as never synced.
        long lastTimestamp = syncSettingsMarker.getLong("sync-list-genres");
        // diff is in milliseconds and is divided as a double by one day. For example, 36 h gives
        // 1.5 and triggers a sync, while exactly 24 h gives 1.0 and does not, because the test is
        // strictly greater than 1.
        long diff = System.currentTimeMillis() - lastTimestamp;

        // 8.64E07 ms is one day
        if (lastTimestamp == 0L || diff / 8.64E07 > 1.0) {
            // The timestamp is saved before the request, so after a failed fetch the next attempt
            // still waits another day.
            syncSettingsMarker.putLong("sync-list-genres", System.currentTimeMillis());
            Observable<List<Genre>> genres = AppComponentHolder.instance.appInjector
                    .getAppRepositoryManager()
                    .mangaRepository
                    .getGenres();
            Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<List<Genre>>getComputationTransformer(), "composer is null").apply(genres))
                    .subscribe(AppInitializer::onGenresSynced,
                            AppInitializer::onGenresSyncFailed,
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }

        // Logging the app start is the final step of the constructor.
        AppLifecycleLogger.logAppStart();
    }

    /**
     * All setup runs inside the constructor, and the instance is not kept. Each call runs the
     * whole sequence again.
     */
    public static void start(Application application) {

        new AppInitializer(application);

    }

    @SuppressWarnings("deprecation")
    private static void logKeyHash(Application application) {
        try {
            final PackageInfo info = application.getPackageManager()
                    .getPackageInfo(
                            application.getPackageName(),
                            PackageManager.GET_SIGNATURES
                    );
            for (Signature signature : info.signatures) {
                final MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                final String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                LOG.warn("KeyHash: " + keyHash, new Object[0]);
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ex) {
            LOG.error(ex, "logKeyHash");
        }

    }

    /**
     * Play Services and IO failures are printed and leave info null. Calling getId on null then
     * throws a NullPointerException, which is also caught, so the method returns null instead of
     * throwing.
     */
    static String fetchAdvertisingId(Application application) throws Exception {
        AdvertisingIdClient.Info info = null;
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(application);
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException ex) {
            ex.printStackTrace();
        }
        String result = null;
        try {
            result = info.getId();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Output of the console sink: prints tag:message to stdout and ignores level.
     */
    static void printLog(String tag, String message, int level) {
        System.out.println(tag + ":" + message);
    }

    /**
     * Runs on account-repository completion, in this order: unregister Zendesk push, check the
     * initial sync, reset the sync preferences, log the logout.
     */
    static void startBackgroundServices() {
        ZendeskHelper.unregisterPush();
        InitialSyncHelper.checkAndUpdateSyncDone();
        SyncCacheManager cacheManager = SyncCacheManager.INSTANCE;
        SyncCacheManager.resetSyncPreferences();
        AppLifecycleLogger.logUserLogout();
    }

    /**
     * The genre sync callbacks only log; the fetched list is not used here.
     */
    static void onGenresSynced(List list) {
        LOG.verbose("sync successful", new Object[0]);
    }

    static void onGenresSyncFailed(Throwable e) {
        LOG.verbose("sync failed " + e.getMessage(), new Object[0]);
    }

    // Global RxJava error handler: IO and interrupt errors are ignored,
    // programming errors are passed to the thread's uncaught exception handler.
    static void handleUndeliverableError(Throwable e) {
        // Unwraps one level for UndeliverableException or any RuntimeException that has a cause, so
        // the checks below see the cause.
        if ((e instanceof UndeliverableException || e instanceof RuntimeException) && e.getCause() != null) {
            e = e.getCause();
        }
        // Example: an UndeliverableException wrapping an IOException is unwrapped and ignored. One
        // wrapping a NullPointerException goes to the uncaught handler. A plain Exception with no
        // cause only gets the info log.
        if (!(e instanceof IOException) && !(e instanceof InterruptedException)) {
            if (!(e instanceof NullPointerException) && !(e instanceof IllegalArgumentException)) {
                // IllegalStateException is forwarded to the uncaught handler, like the
                // NullPointerException and IllegalArgumentException branch. Everything else
                // reaching here is only logged.
                if (e instanceof IllegalStateException) {
                    Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                } else {
                    LOG.info("Undeliverable exception received " + e, new Object[0]);
                }
            } else {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    /**
     * The thread name is logged first. The key is stored only when it is non-null and non-empty.
     */
    static void onCodePushKey(String key) {
        LOG.warn("get-code-push: thread " + Thread.currentThread().getName(), new Object[0]);
        if (!(key == null || "".equals(key))) {
            AppUtils.setCodePushKey(key);
        }
    }

    static void onCodePushError(Throwable e) {
        LOG.error(e, "get-code-push-error");
    }

    static void logFirebaseError(Throwable e) {
        LOG.wtf("Something when wrong with firebase", e);
    }

    /**
     * Combiner body for the backup path. A present snapshot is converted to its model class, and
     * an absent one updates the account with null. The method always returns TRUE, so the result
     * consumer sees one value per emitted pair.
     */
    static Boolean applyAccountSnapshots(Optional accountSnapshot, Optional userDataSnapshot) {
        UserAccount account = UserAccount.getInstance();
        account.updateAccountModel(accountSnapshot.isPresent()
                ? ((DocumentSnapshot) accountSnapshot.get()).toObject(AccountModel.class) : null);
        account.updateMRUserDataModel(userDataSnapshot.isPresent()
                ? ((DocumentSnapshot) userDataSnapshot.get()).toObject(MRUserDataModel.class) : null);
        return Boolean.TRUE;
    }

    static void logFirebaseSyncError(Throwable e) {
        LOG.wtf("Something when wrong with firebase", e);
    }

    /**
     * Output of the Crashlytics sink: only the message is recorded; tag and level are dropped.
     */
    static void logToCrashlytics(String tag, String message, int level) {
        Crashlytics.log(message);
    }

    static void onFlurryInitialized() {
        LOG.debug("Flurry init successfully", new Object[0]);
    }

    static void onAdvertisingId(String advertisingId) {
        // The ID is passed as a format argument for the %s placeholder.
        LOG.warn("Advertising ID: %s", advertisingId);
    }

    static void onAdvertisingIdError(Throwable e) {
        LOG.info("Failed to get Advertising ID!", new Object[0]);
    }

    /**
     * Pending-deletion results are received and ignored.
     */
    static void onPendingDeletionChecked(Boolean b) {}

    /**
     * Results from the backup snapshot stream are received and ignored.
     */
    static void onAccountSynced(Boolean b) {}

}
