/*
 * Holds one implementation for each of twenty service slots and hands them out through getters
 * declared by AppComponent2, so callers never name the concrete classes. The byte constructor
 * fills all twenty slots with default implementations, and the no-argument constructor leaves
 * every slot null. Field names often do not match the getters. For example, getStorage returns
 * remoteConfig and getLogger returns syncManager, so follow the types when wiring a new service.
 */
package zalsavel;

public final class ServiceLocator2 implements AppComponent2 {
    protected RecordMarkerA fileStorage;
    protected RecordMarkerB rewardService;
    protected RecordMarkerC userService;
    protected RecordMarkerD database;
    protected RecordMarkerE networkClient;
    protected RecordMarkerF sessionManager;
    protected RecordMarkerG crashReporter;
    protected RecordMarkerH analyticsService;
    protected RecordMarkerI authService;
    protected RecordMarkerJ notificationService;
    protected RecordMarkerK appConfig;
    protected RecordMarkerL preferences;
    protected RecordMarkerM updateManager;
    protected ConfigMarker imageLoader;
    protected ListMarker remoteConfig;
    protected ReaderMarker paymentService;
    protected AppPrefs cacheManager;
    protected UserPrefs deviceInfo;
    protected SyncSettingsMarker syncManager;
    protected ThemeMarker adService;

    public ServiceLocator2() {
    }

    // Creates the locator with every default implementation in place.
    public ServiceLocator2(byte b) {
        // The byte argument only selects this constructor, and its value is never read.
        this.userService = new BuildConfigDefaults();
        this.remoteConfig = new ScheduleConfigDefaults();
        this.imageLoader = new ViewerConfigDefaults();
        this.cacheManager = new AppVersionDefaults();
        this.preferences = new ServerConfigDefaults();
        this.networkClient = new NetworkConfigDefaults();
        this.database = new DownloadDefaults();
        this.fileStorage = new NoOpDefaults();
        this.analyticsService = new LatestSortConfigDefaults();
        this.notificationService = new FavoritePrefsDefaults();
        this.sessionManager = new FirstTimeConfigDefaults();
        this.crashReporter = new PaymentConfigDefaults();
        this.authService = new EmptyConfigDefaults();
        this.deviceInfo = new UpdatePrefs();
        // This must stay after preferences is assigned, because it reads the
        // service-app-config-name key from that object. Moving it earlier would call getString on
        // a null field.
        this.appConfig = new ServerConfigPreferences(this.preferences.getString("service-app-config-name"));
        this.paymentService = new RateConfigDefaults();
        this.syncManager = new SyncPrefsDefaults();
        this.adService = new ImageCacheConfigDefaults();
        this.rewardService = new EnvironmentConfigDefaults();
        this.updateManager = new SubscriptionConfigDefaults();
    }

    @Override
    public final ListMarker getStorage() {
        return this.remoteConfig;
    }

    @Override
    public final ConfigMarker getConfig() {
        return this.imageLoader;
    }

    @Override
    public final AppPrefs getBinderW() {
        return this.cacheManager;
    }

    @Override
    public final RecordMarkerC getBinderC() {
        return this.userService;
    }

    @Override
    public final RecordMarkerL getBinderL() {
        return this.preferences;
    }

    @Override
    public final RecordMarkerE getBinderE() {
        return this.networkClient;
    }

    @Override
    public final RecordMarkerD getBinderD() {
        return this.database;
    }

    @Override
    public final RecordMarkerA getBinderA() {
        return this.fileStorage;
    }

    @Override
    public final RecordMarkerH getBinderH() {
        return this.analyticsService;
    }

    @Override
    public final RecordMarkerJ getBinderJ() {
        return this.notificationService;
    }

    @Override
    public final RecordMarkerF getBinderF() {
        return this.sessionManager;
    }

    @Override
    public final RecordMarkerM getBinderM() {
        return this.updateManager;
    }

    @Override
    public final RecordMarkerG getBinderG() {
        return this.crashReporter;
    }

    @Override
    public final RecordMarkerI getBinderI() {
        return this.authService;
    }

    @Override
    public final UserPrefs getBinderY() {
        return this.deviceInfo;
    }

    @Override
    public final RecordMarkerK getBinderK() {
        return this.appConfig;
    }

    public final ReaderMarker getPaymentService() {
        return this.paymentService;
    }

    @Override
    public final SyncSettingsMarker getLogger() {
        return this.syncManager;
    }

    @Override
    public final ThemeMarker getNetwork() {
        return this.adService;
    }

    @Override
    public final RecordMarkerB getBinderB() {
        return this.rewardService;
    }
}
