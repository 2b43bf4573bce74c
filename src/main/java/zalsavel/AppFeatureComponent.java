/*
 * Injects dependencies into the app's activities, fragments, presenters, view models and helpers,
 * with one setter call per field. It also exposes the same objects through getters for dependent
 * components. The constructor wires every provider field once in initialize from the builder's
 * modules, and each is wrapped in DoubleCheck. A binding is therefore created on its first get,
 * and that instance is shared by all getters and inject calls afterward. The download notifier is
 * the one value built outside these providers: BootstrapActivity injection asks the stored misc
 * module for it on each call.
 */
package zalsavel;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import com.zalsavel.mangarock.android.injection.module.AppMiscModule;
import com.zalsavel.mangarock.android.injection.module.AppSerializerModule;
import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import com.zalsavel.mangarock.android.injection.module.AppViewerModule;
import com.zalsavel.mangarock.android.lib.http.MRHttpClient;
import com.zalsavel.mangarock.android.notifications.DownloadNotifierImpl;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;
import com.zalsavel.mangarock.android.screens.account.UpgradeActivity;
import com.zalsavel.mangarock.android.screens.account.UpgradeFragment;
import com.zalsavel.mangarock.android.screens.account.stripe_credit.StripeCreditActivity;
import com.zalsavel.mangarock.android.screens.newversion.NewVersionActivity;
import com.zalsavel.mangarock.android.screens.settings.MigrateDataSelectStorageFragment;
import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;
import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;
import com.zalsavel.mangarock.android.screens.settings.export.ImportExportDataForWebViewModel;
import com.zalsavel.mangarock.android.screens.settings.language.SettingsLanguageActivity;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailFragment;
import com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase.IabManager;
import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListPresenter;
import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;
import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import com.zalsavel.mangarock.android.screens_v3.main.more.MoreFragment;
import com.zalsavel.mangarock.android.screens_v3.main.recent.EditRecentPresenter;
import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentPresenter;
import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import com.zalsavel.mangarock.android.screens_v3.react_activity.earnmorerock.EarnMoreRockReactActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.SubscriptionMembershipViewModel;
import com.zalsavel.mangarock.android.screens_v3.subscribe.purchase.PostPurchaseBottomSheetViewModel;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;
import com.zalsavel.mangarock.android.screens_v3.wheel.WheelDebugActivity;
import com.zalsavel.mangarock.android.service.EnvironmentConfigHttpService;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;
import com.zalsavel.mangarock.android.viewer.ViewerPresenter;
import com.zalsavel.mangarock.android.viewer.ads.PhotoViewerInterstitialHandler;
import com.zalsavel.mangarock.android.viewer.settings.RxAdvancedSettings;
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;
import com.zalsavel.mangarock.android.viewer.utils.ChapterManager;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Holds one provider per binding and fills each injection target field by field. The providers
 * come from five builder modules. appConfigModule supplies preferences and the marker types.
 * appServiceModule supplies repositories and services. appViewerModule supplies only
 * RxSharedPreferences, and appSerializerModule supplies only Gson. appMiscModule supplies the HTTP
 * client, the database helper, MangaInfoRecorder and the download notifier.
 */
public final class AppFeatureComponent implements AppInjector {
    /**
     * Passed as the app config to BootstrapActivity, SettingsFragment, MoreFragment and
     * SettingsLanguageActivity, and returned by getAppPrefs.
     */
    private Provider<AppPrefs> appPrefsProvider;
    /**
     * Passed as the build config to NativeAdHandler, BootstrapActivity and
     * EnvironmentConfigHttpService.
     */
    private Provider<RecordMarkerC> recordMarkerCProvider;
    /**
     * Passed as the HTTP config to DataSaver, ViewerActivity and EnvironmentConfigHttpService.
     */
    private Provider<RecordMarkerE> recordMarkerEProvider;
    /**
     * Only EnvironmentConfigHttpService receives this, as its service config.
     */
    private Provider<RecordMarkerL> recordMarkerLProvider;
    /**
     * Every setter named for a server config receives this one instance, across nine injection
     * targets.
     */
    private Provider<RecordMarkerK> recordMarkerKProvider;
    /**
     * Passed as the download config to SettingsFragment, DataSaver,
     * MigrateDataSelectStorageFragment and ViewerPresenter.
     */
    private Provider<RecordMarkerD> recordMarkerDProvider;
    private Provider<RecordMarkerH> recordMarkerHProvider;
    /**
     * Passed as the user settings to SettingsFragment and SettingsDownloadActivity.
     */
    private Provider<RecordMarkerJ> recordMarkerJProvider;
    /**
     * Passed as the IAP settings to NativeAdHandler, UpgradeActivity, SettingsFragment and
     * MoreFragment.
     */
    private Provider<RecordMarkerG> recordMarkerGProvider;
    /**
     * ViewerActivity takes this as its viewer config and ViewerPresenter takes it as prefs, so
     * both work on one shared instance.
     */
    private Provider<ConfigMarker> configMarkerProvider;
    /**
     * Built by AppConfigModuleValueFactory. NewVersionActivity receives it as its auto-update
     * config, and DataSaver receives it as user prefs.
     */
    private Provider<UserPrefs> userPrefsProvider;
    private Provider<ThemeMarker> themeMarkerProvider;
    /**
     * Only EnvironmentConfigHttpService receives this, as its environment config.
     */
    private Provider<RecordMarkerB> recordMarkerBProvider;
    private Provider<RxSharedPreferences> rxPreferencesProvider;
    /**
     * Passed as the sync config to SettingsFragment, RecentPresenter, EditRecentPresenter and
     * ViewerPresenter.
     */
    private Provider<SyncSettingsMarker> syncSettingsMarkerProvider;
    /**
     * No inject overload uses this; it is reached only through getRecordMarkerM.
     */
    private Provider<RecordMarkerM> recordMarkerMProvider;
    private Provider<AppRepositoryManager> appRepositoryManagerProvider;
    /**
     * Given to BootstrapActivity as its controller provider and also returned by
     * getControllerRegistry.
     */
    private Provider<ControllerRegistry> controllerRegistryProvider;
    private Provider<ServiceFacade> serviceFacadeProvider;
    /**
     * Given to BootstrapActivity as its service and also returned by getMangaApi.
     */
    private Provider<MangaApi> mangaApiProvider;
    private Provider<MediationApi> mediationApiProvider;
    private Provider<DownloadManager> downloadManagerProvider;
    /**
     * Injected as the enhance download repository into SettingsFragment,
     * DownloadChapterListPresenter and SettingsDownloadActivity, and returned by
     * getDownloadRepository.
     */
    private Provider<DownloadRepository> downloadRepositoryProvider;
    /**
     * Shared by WallpaperHelper, EnvironmentConfigHttpService, DownloadNotifierImpl,
     * ImportExportDataForWebViewModel and getGson.
     */
    private Provider<Gson> gsonProvider;
    private Provider<MRHttpClient> mrHttpClientProvider;
    private Provider<DatabaseHelper> databaseHelperProvider;
    /**
     * Every setter named for an analytics client receives this instance, across seven injection
     * targets.
     */
    private Provider<MangaInfoRecorder> mangaInfoRecorderProvider;
    private Provider<ListMarker> listMarkerProvider;
    private Provider<ReaderMarker> readerMarkerProvider;
    /**
     * Passed as the other settings to BootstrapActivity, SettingsLanguageActivity and
     * ImportExportDataForWebViewModel.
     */
    private Provider<RecordMarkerF> recordMarkerFProvider;
    private Provider<RecordMarkerA> recordMarkerAProvider;
    /**
     * Kept as the module itself rather than a provider, because BootstrapActivity injection calls
     * the download notifier factory with it on every call.
     */
    private AppMiscModule appMiscModule;
    /**
     * Injected as the app config repository into BootstrapActivity, WheelActivity, MoreFragment
     * and BaseForYouFragment.
     */
    private Provider<PreferenceFlagsApi> preferenceFlagsApiProvider;
    /**
     * Every setter named for a purchase repository receives this instance, across nine injection
     * targets.
     */
    private Provider<WallpaperStore> wallpaperStoreProvider;
    /**
     * Injected as the targeted repository into BootstrapActivity and BaseForYouFragment.
     */
    private Provider<TargetedListSource> targetedListSourceProvider;
    /**
     * Every setter named for an account repository receives this instance, so all screens share
     * one account object.
     */
    private Provider<UserAccountManager> userAccountManagerProvider;
    private Provider<RemoteSyncService> remoteSyncServiceProvider;
    /**
     * Injected as the manga repository into SettingsFragment, ViewerActivity,
     * TroubleShooterActivity, ViewerPresenter and BaseForYouFragment.
     */
    private Provider<MangaDatabase> mangaDatabaseProvider;
    private Provider<BillingService> billingServiceProvider;
    /**
     * Injected as the settings repository into ViewerActivity and ViewerPresenter, so both read
     * and write the same store.
     */
    private Provider<MangaSpecificDataStore> mangaSpecificDataStoreProvider;
    /**
     * Injected as the recent repository into ViewerActivity and ViewerPresenter.
     */
    private Provider<RecentMangaStore> recentMangaStoreProvider;
    private Provider<ChapterRepository> chapterRepositoryProvider;
    private Provider<MangaSourceStore> mangaSourceStoreProvider;
    /**
     * Injected under the name download repository into TroubleShooterActivity and
     * DownloadChapterListPresenter. That presenter receives the DownloadRepository binding
     * separately, as its enhance repository.
     */
    private Provider<CursorQueryApi> cursorQueryApiProvider;
    /**
     * Only BaseForYouFragment receives this, as its featured repository.
     */
    private Provider<GenreMangaApi> genreMangaApiProvider;

    // The byte parameter only distinguishes this constructor from the private one.
    public AppFeatureComponent(AppFeatureComponentBuilder builder, byte unused) {
        this(builder);
    }

    private AppFeatureComponent(AppFeatureComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Each factory's create takes only a module, so no assignment here reads another provider, and
     * these statements can be reordered freely. The builder's modules are read at this point and
     * nowhere else.
     */
    private void initialize(final AppFeatureComponentBuilder builder) {
        // DoubleCheck.provider memoizes under a lock, so even concurrent first calls to get
        // produce a single instance.
        this.appPrefsProvider =
                DoubleCheck.provider(AppConfigModuleFactory.create(builder.appConfigModule));
        this.recordMarkerCProvider =
                DoubleCheck.provider(RecordMarkerCFactory.create(builder.appConfigModule));
        this.recordMarkerEProvider =
                DoubleCheck.provider(RecordMarkerEFactory.create(builder.appConfigModule));
        this.recordMarkerLProvider =
                DoubleCheck.provider(RecordMarkerLFactory.create(builder.appConfigModule));
        this.recordMarkerKProvider =
                DoubleCheck.provider(RecordMarkerKFactory.create(builder.appConfigModule));
        this.recordMarkerAProvider =
                DoubleCheck.provider(RecordMarkerAFactory.create(builder.appConfigModule));
        this.recordMarkerDProvider =
                DoubleCheck.provider(RecordMarkerDFactory.create(builder.appConfigModule));
        this.listMarkerProvider =
                DoubleCheck.provider(ListMarkerFactory.create(builder.appConfigModule));
        this.recordMarkerHProvider =
                DoubleCheck.provider(RecordMarkerHFactory.create(builder.appConfigModule));
        this.recordMarkerJProvider =
                DoubleCheck.provider(RecordMarkerJFactory.create(builder.appConfigModule));
        this.recordMarkerGProvider =
                DoubleCheck.provider(RecordMarkerGFactory.create(builder.appConfigModule));
        this.recordMarkerFProvider =
                DoubleCheck.provider(RecordMarkerFFactory.create(builder.appConfigModule));
        this.configMarkerProvider =
                DoubleCheck.provider(ConfigMarkerFactory.create(builder.appConfigModule));
        this.readerMarkerProvider =
                DoubleCheck.provider(ReaderMarkerFactory.create(builder.appConfigModule));
        this.userPrefsProvider =
                DoubleCheck.provider(AppConfigModuleValueFactory.create(builder.appConfigModule));
        this.themeMarkerProvider =
                DoubleCheck.provider(ThemeMarkerFactory.create(builder.appConfigModule));
        this.recordMarkerBProvider =
                DoubleCheck.provider(RecordMarkerBFactory.create(builder.appConfigModule));
        this.syncSettingsMarkerProvider =
                DoubleCheck.provider(SyncSettingsMarkerFactory.create(builder.appConfigModule));
        this.recordMarkerMProvider =
                DoubleCheck.provider(RecordMarkerMFactory.create(builder.appConfigModule));
        this.appRepositoryManagerProvider =
                DoubleCheck.provider(AppRepositoryManagerFactory.create(builder.appServiceModule));
        this.controllerRegistryProvider =
                DoubleCheck.provider(ControllerRegistryFactory.create(builder.appServiceModule));
        this.serviceFacadeProvider =
                DoubleCheck.provider(ServiceFacadeFactory.create(builder.appServiceModule));
        this.mangaApiProvider =
                DoubleCheck.provider(MangaApiAppFactory.create(builder.appServiceModule));
        this.mediationApiProvider =
                DoubleCheck.provider(MediationApiFactory.create(builder.appServiceModule));
        this.downloadManagerProvider =
                DoubleCheck.provider(DownloadManagerAppFactory.create(builder.appServiceModule));
        this.downloadRepositoryProvider =
                DoubleCheck.provider(DownloadRepositoryFactory.create(builder.appServiceModule));
        this.rxPreferencesProvider =
                DoubleCheck.provider(RxPreferencesFactory.create(builder.appViewerModule));
        this.gsonProvider =
                DoubleCheck.provider(GsonFactory.create(builder.appSerializerModule));
        this.mrHttpClientProvider =
                DoubleCheck.provider(MRHttpClientFactory.create(builder.appMiscModule));
        this.databaseHelperProvider =
                DoubleCheck.provider(DatabaseHelperFactory.create(builder.appMiscModule));
        this.mangaInfoRecorderProvider =
                DoubleCheck.provider(MangaInfoRecorderFactory.create(builder.appMiscModule));
        // Holding the module here keeps the one BootstrapActivity uses fixed at construction time;
        // reassigning builder.appMiscModule later changes nothing.
        this.appMiscModule = builder.appMiscModule;
        this.preferenceFlagsApiProvider =
                DoubleCheck.provider(PreferenceFlagsApiFactory.create(builder.appServiceModule));
        this.wallpaperStoreProvider =
                DoubleCheck.provider(WallpaperStoreFactory.create(builder.appServiceModule));
        this.targetedListSourceProvider =
                DoubleCheck.provider(TargetedListSourceFactory.create(builder.appServiceModule));
        this.userAccountManagerProvider =
                DoubleCheck.provider(UserAccountManagerFactory.create(builder.appServiceModule));
        this.remoteSyncServiceProvider =
                DoubleCheck.provider(RemoteSyncServiceFactory.create(builder.appServiceModule));
        this.mangaDatabaseProvider =
                DoubleCheck.provider(MangaDatabaseFactory.create(builder.appServiceModule));
        this.billingServiceProvider =
                DoubleCheck.provider(BillingServiceFactory.create(builder.appServiceModule));
        this.mangaSpecificDataStoreProvider =
                DoubleCheck.provider(MangaSpecificDataStoreFactory.create(builder.appServiceModule));
        this.recentMangaStoreProvider =
                DoubleCheck.provider(RecentMangaStoreFactory.create(builder.appServiceModule));
        this.chapterRepositoryProvider =
                DoubleCheck.provider(ChapterRepositoryFactory.create(builder.appServiceModule));
        this.mangaSourceStoreProvider =
                DoubleCheck.provider(MangaSourceStoreAppFactory.create(builder.appServiceModule));
        this.cursorQueryApiProvider =
                DoubleCheck.provider(CursorQueryApiFactory.create(builder.appServiceModule));
        this.genreMangaApiProvider =
                DoubleCheck.provider(GenreMangaApiFactory.create(builder.appServiceModule));
    }

    /**
     * Each getter returns the memoized instance, so a caller of getAppPrefs sees the same object
     * that the inject methods below hand to screens.
     */
    @Override
    public AppPrefs getAppPrefs() {
        return appPrefsProvider.get();
    }

    @Override
    public RecordMarkerC getRecordMarkerC() {
        return recordMarkerCProvider.get();
    }

    @Override
    public RecordMarkerE getRecordMarkerE() {
        return recordMarkerEProvider.get();
    }

    @Override
    public RecordMarkerL getRecordMarkerL() {
        return recordMarkerLProvider.get();
    }

    @Override
    public RecordMarkerK getRecordMarkerK() {
        return recordMarkerKProvider.get();
    }

    @Override
    public RecordMarkerD getRecordMarkerD() {
        return recordMarkerDProvider.get();
    }

    @Override
    public RecordMarkerH getRecordMarkerH() {
        return recordMarkerHProvider.get();
    }

    @Override
    public RecordMarkerJ getRecordMarkerJ() {
        return recordMarkerJProvider.get();
    }

    @Override
    public RecordMarkerG getRecordMarkerG() {
        return recordMarkerGProvider.get();
    }

    @Override
    public ConfigMarker getConfigMarker() {
        return configMarkerProvider.get();
    }

    @Override
    public UserPrefs getUserPrefs() {
        return userPrefsProvider.get();
    }

    @Override
    public ThemeMarker getThemeMarker() {
        return themeMarkerProvider.get();
    }

    @Override
    public RxSharedPreferences getRxPreferences() {
        return rxPreferencesProvider.get();
    }

    @Override
    public SyncSettingsMarker getSyncSettingsMarker() {
        return syncSettingsMarkerProvider.get();
    }

    @Override
    public RecordMarkerM getRecordMarkerM() {
        return recordMarkerMProvider.get();
    }

    @Override
    public ChapterRepository getChapterRepository() {
        return chapterRepositoryProvider.get();
    }

    @Override
    public AppRepositoryManager getAppRepositoryManager() {
        return appRepositoryManagerProvider.get();
    }

    @Override
    public ControllerRegistry getControllerRegistry() {
        return controllerRegistryProvider.get();
    }

    @Override
    public ServiceFacade getServiceFacade() {
        return serviceFacadeProvider.get();
    }

    @Override
    public MangaApi getMangaApi() {
        return mangaApiProvider.get();
    }

    @Override
    public MediationApi getMediationApi() {
        return mediationApiProvider.get();
    }

    @Override
    public DownloadManager getDownloadManager() {
        return downloadManagerProvider.get();
    }

    @Override
    public DownloadRepository getDownloadRepository() {
        return downloadRepositoryProvider.get();
    }

    @Override
    public Gson getGson() {
        return gsonProvider.get();
    }

    @Override
    public void inject(NativeAdHandler nativeAdHandler) {
        // Setters run in the listed order, and each get may build its binding on first use. The
        // first injection of a target can therefore trigger construction of several objects.
        NativeAdHandler_MembersInjector.injectIapSettings(nativeAdHandler, recordMarkerGProvider.get());
        NativeAdHandler_MembersInjector.injectBuildConfig(nativeAdHandler, recordMarkerCProvider.get());
        NativeAdHandler_MembersInjector.injectServerConfig(nativeAdHandler, recordMarkerKProvider.get());
        NativeAdHandler_MembersInjector.injectRepositoryManager(nativeAdHandler, appRepositoryManagerProvider.get());
    }

    @Override
    public void inject(RxAdvancedSettings rxAdvancedSettings) {
        RxAdvancedSettingsInjector.injectRxPreferences(rxAdvancedSettings, rxPreferencesProvider.get());
    }

    @Override
    public void inject(PhotoViewerInterstitialHandler photoViewerInterstitialHandler) {
        PhotoViewerInterstitialHandler_MembersInjector.injectMServerConfig(photoViewerInterstitialHandler, recordMarkerKProvider.get());
    }

    @Override
    public void inject(BootstrapActivity bootstrapActivity) {
        BootstrapActivityInjector.injectMServerConfig(bootstrapActivity, recordMarkerKProvider.get());
        BootstrapActivityInjector.injectMBuildCfg(bootstrapActivity, recordMarkerCProvider.get());
        BootstrapActivityInjector.injectMAppConfigRepository(bootstrapActivity, preferenceFlagsApiProvider.get());
        BootstrapActivityInjector.injectMPurchaseRepository(bootstrapActivity, wallpaperStoreProvider.get());
        BootstrapActivityInjector.injectMOtherSettings(bootstrapActivity, recordMarkerFProvider.get());
        BootstrapActivityInjector.injectMAppConfig(bootstrapActivity, appPrefsProvider.get());
        BootstrapActivityInjector.injectMControllerProvider(bootstrapActivity, controllerRegistryProvider.get());
        BootstrapActivityInjector.injectMMangaRockService(bootstrapActivity, mangaApiProvider.get());
        // Called directly rather than through a cached provider, so every BootstrapActivity
        // injection asks the module again for a notifier.
        DownloadNotifier downloadNotifier = DownloadNotifierFactory.create(appMiscModule);
        // When this throws, the setters above have already run, but the download notifier and
        // targeted repository are never set.
        if (downloadNotifier == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        BootstrapActivityInjector.injectMDownloadNotifier(bootstrapActivity, downloadNotifier);
        BootstrapActivityInjector.injectMTargetedRepository(bootstrapActivity, targetedListSourceProvider.get());
    }

    @Override
    public void inject(UpgradeActivity upgradeActivity) {
        UpgradeActivityInjector.setIapSettings(upgradeActivity, recordMarkerGProvider.get());
        UpgradeActivityInjector.setAnalyticsClient(upgradeActivity, mangaInfoRecorderProvider.get());
    }

    @Override
    public void inject(UpgradeFragment upgradeFragment) {
        UpgradeFragmentMembersInjector.setAccountRepository(upgradeFragment, userAccountManagerProvider.get());
        UpgradeFragmentMembersInjector.setAnalyticsClient(upgradeFragment, mangaInfoRecorderProvider.get());
        UpgradeFragmentMembersInjector.setServerConfig(upgradeFragment, recordMarkerKProvider.get());
    }

    @Override
    public void inject(StripeCreditActivity stripeCreditActivity) {
        StripeCreditActivityInjector.setAccountRepository(stripeCreditActivity, userAccountManagerProvider.get());
        StripeCreditActivityInjector.setAnalyticsClient(stripeCreditActivity, mangaInfoRecorderProvider.get());
    }

    @Override
    public void inject(WheelActivity wheelActivity) {
        WheelActivityInjector.injectServerConfig(wheelActivity, recordMarkerKProvider.get());
        WheelActivityInjector.injectPurchaseRepository(wheelActivity, wallpaperStoreProvider.get());
        WheelActivityInjector.injectAppConfigRepository(wheelActivity, preferenceFlagsApiProvider.get());
        WheelActivityInjector.injectAccountRepository(wheelActivity, userAccountManagerProvider.get());
    }

    @Override
    public void inject(WheelDebugActivity wheelDebugActivity) {
        WheelDebugInjector.injectPurchaseRepository(wheelDebugActivity, wallpaperStoreProvider.get());
    }

    @Override
    public void inject(InviteFriendsActivity inviteFriendsActivity) {
        InviteFriendsActivityInjector.injectPurchaseRepository(inviteFriendsActivity, wallpaperStoreProvider.get());
        InviteFriendsActivityInjector.injectAccountRepository(inviteFriendsActivity, userAccountManagerProvider.get());
        InviteFriendsActivityInjector.injectServerConfig(inviteFriendsActivity, recordMarkerKProvider.get());
    }

    @Override
    public void inject(NewsFragment newsFragment) {
        NewsFragmentInjector.setRemoteSyncService(newsFragment, remoteSyncServiceProvider.get());
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
        SettingsFragmentMembersInjector.setAppConfig(settingsFragment, appPrefsProvider.get());
        SettingsFragmentMembersInjector.setIapSettings(settingsFragment, recordMarkerGProvider.get());
        SettingsFragmentMembersInjector.setDownloadConfig(settingsFragment, recordMarkerDProvider.get());
        SettingsFragmentMembersInjector.setMangaRepository(settingsFragment, mangaDatabaseProvider.get());
        SettingsFragmentMembersInjector.setUserSettings(settingsFragment, recordMarkerJProvider.get());
        SettingsFragmentMembersInjector.setSyncConfig(settingsFragment, syncSettingsMarkerProvider.get());
        SettingsFragmentMembersInjector.setAccountRepository(settingsFragment, userAccountManagerProvider.get());
        SettingsFragmentMembersInjector.setServerConfig(settingsFragment, recordMarkerKProvider.get());
        SettingsFragmentMembersInjector.setEnhanceDownloadRepository(settingsFragment, downloadRepositoryProvider.get());
    }

    @Override
    public void inject(MoreFragment moreFragment) {
        MoreFragmentInjector.setAppConfig(moreFragment, appPrefsProvider.get());
        MoreFragmentInjector.setAccountRepository(moreFragment, userAccountManagerProvider.get());
        MoreFragmentInjector.setBillingService(moreFragment, billingServiceProvider.get());
        MoreFragmentInjector.setPurchaseRepository(moreFragment, wallpaperStoreProvider.get());
        MoreFragmentInjector.setAppConfigRepository(moreFragment, preferenceFlagsApiProvider.get());
        MoreFragmentInjector.setIapSettings(moreFragment, recordMarkerGProvider.get());
    }

    @Override
    public void inject(SubscriptionMembershipViewModel subscriptionMembershipViewModel) {
        SubscriptionMembershipInjector.injectAccountRepository(subscriptionMembershipViewModel, userAccountManagerProvider.get());
    }

    @Override
    public void inject(PostPurchaseBottomSheetViewModel postPurchaseBottomSheetViewModel) {
        PostPurchaseBottomSheetViewModel_MembersInjector.injectAccountRepository(postPurchaseBottomSheetViewModel, userAccountManagerProvider.get());
    }

    @Override
    public void inject(NewVersionActivity newVersionActivity) {
        NewVersionActivityMembersInjector.setAutoUpdateConfig(newVersionActivity, userPrefsProvider.get());
    }

    @Override
    public void inject(DataSaver dataSaver) {
        DataSaverInjector.injectUserPrefs(dataSaver, userPrefsProvider.get());
        DataSaverInjector.injectDownloadConfig(dataSaver, recordMarkerDProvider.get());
        DataSaverInjector.injectHttpConfig(dataSaver, recordMarkerEProvider.get());
    }

    @Override
    public void inject(SettingsLanguageActivity settingsLanguageActivity) {
        SettingsLanguageMembersInjector.setAppConfig(settingsLanguageActivity, appPrefsProvider.get());
        SettingsLanguageMembersInjector.setOtherSettings(settingsLanguageActivity, recordMarkerFProvider.get());
    }

    @Override
    public void inject(MigrateDataSelectStorageFragment migrateDataSelectStorageFragment) {
        MigrateDataSelectStorageFragment_MembersInjector.setDownloadConfig(migrateDataSelectStorageFragment, recordMarkerDProvider.get());
        MigrateDataSelectStorageFragment_MembersInjector.setAnalyticsClient(migrateDataSelectStorageFragment, mangaInfoRecorderProvider.get());
    }

    @Override
    public void inject(WallpaperHelper wallpaperHelper) {
        WallpaperHelperMembersInjector.setPurchaseRepository(wallpaperHelper, wallpaperStoreProvider.get());
        WallpaperHelperMembersInjector.setGson(wallpaperHelper, gsonProvider.get());
        WallpaperHelperMembersInjector.setServerConfig(wallpaperHelper, recordMarkerKProvider.get());
    }

    @Override
    public void inject(WallpaperDetailActivity wallpaperDetailActivity) {
        WallpaperDetailActivityInjector.setAccountRepository(wallpaperDetailActivity, userAccountManagerProvider.get());
        WallpaperDetailActivityInjector.setPurchaseRepository(wallpaperDetailActivity, wallpaperStoreProvider.get());
    }

    @Override
    public void inject(WallpaperDetailFragment wallpaperDetailFragment) {
        WallpaperDetailFragmentInjector.setPurchaseRepository(wallpaperDetailFragment, wallpaperStoreProvider.get());
    }

    @Override
    public void inject(ViewerActivity viewerActivity) {
        ViewerActivityMembersInjector.setSettingsRepo(viewerActivity, mangaSpecificDataStoreProvider.get());
        ViewerActivityMembersInjector.setRecentRepo(viewerActivity, recentMangaStoreProvider.get());
        ViewerActivityMembersInjector.setMangaRepo(viewerActivity, mangaDatabaseProvider.get());
        ViewerActivityMembersInjector.setViewerConfig(viewerActivity, configMarkerProvider.get());
        ViewerActivityMembersInjector.setHttpConfig(viewerActivity, recordMarkerEProvider.get());
        ViewerActivityMembersInjector.setAnalyticsClient(viewerActivity, mangaInfoRecorderProvider.get());
        // RxSharedPreferences comes from appViewerModule. RxAdvancedSettings and RxViewerSettings
        // receive the same provider.
        ViewerActivityMembersInjector.setRxPreferences(viewerActivity, rxPreferencesProvider.get());
    }

    @Override
    public void inject(RxViewerSettings rxViewerSettings) {
        RxViewerSettingsInjector.injectRxPreferences(rxViewerSettings, rxPreferencesProvider.get());
    }

    @Override
    public void inject(RecentPresenter recentPresenter) {
        RecentPresenterInjector.setSyncConfig(recentPresenter, syncSettingsMarkerProvider.get());
    }

    @Override
    public void inject(EarnMoreRockReactActivity earnMoreRockReactActivity) {
        EarnMoreRockReactActivityInjector.setAnalyticsClient(earnMoreRockReactActivity, mangaInfoRecorderProvider.get());
        EarnMoreRockReactActivityInjector.setServerConfig(earnMoreRockReactActivity, recordMarkerKProvider.get());
    }

    @Override
    public void inject(IabManager iabManager) {
        IabManagerInjector.setAnalyticsClient(iabManager, mangaInfoRecorderProvider.get());
    }

    @Override
    public void inject(EnvironmentConfigHttpService environmentConfigHttpService) {
        EnvironmentConfigInjector.injectGson(environmentConfigHttpService, gsonProvider.get());
        EnvironmentConfigInjector.injectServiceConfig(environmentConfigHttpService, recordMarkerLProvider.get());
        EnvironmentConfigInjector.injectHttpConfig(environmentConfigHttpService, recordMarkerEProvider.get());
        EnvironmentConfigInjector.injectBuildConfig(environmentConfigHttpService, recordMarkerCProvider.get());
        EnvironmentConfigInjector.injectEnvironmentConfig(environmentConfigHttpService, recordMarkerBProvider.get());
    }

    @Override
    public void inject(DownloadNotifierImpl downloadNotifierImpl) {
        DownloadNotifierHelper.injectMGson(downloadNotifierImpl, gsonProvider.get());
    }

    /**
     * BasePresenter declares no injected fields.
     */
    @Override
    public void inject(BasePresenter presenterBase) {
        // Java picks the overload by static type, so an object passed through a
        // BasePresenter-typed reference lands here and gets nothing injected, even if its class
        // has its own overload.
        dagger.internal.MembersInjectors.noOp().injectMembers(presenterBase);
    }

    @Override
    public void inject(EditRecentPresenter editRecentPresenter) {
        EditRecentPresenterInjector.setSyncConfig(editRecentPresenter, syncSettingsMarkerProvider.get());
    }

    @Override
    public void inject(BackupRestoreNewActivity backupRestoreNewActivity) {
        BackupRestoreActivityInjector.injectMAccountRepository(backupRestoreNewActivity, userAccountManagerProvider.get());
    }

    @Override
    public void inject(TroubleShooterActivity troubleShooterActivity) {
        TroubleShooterInjector.setChapterRepository(troubleShooterActivity, chapterRepositoryProvider.get());
        TroubleShooterInjector.setSourceRepository(troubleShooterActivity, mangaSourceStoreProvider.get());
        TroubleShooterInjector.setMangaRepository(troubleShooterActivity, mangaDatabaseProvider.get());
        // This passes the CursorQueryApi binding under the name download repository, not the
        // DownloadRepository binding.
        TroubleShooterInjector.setDownloadRepository(troubleShooterActivity, cursorQueryApiProvider.get());
    }

    @Override
    public void inject(DownloadChapterListPresenter downloadChapterListPresenter) {
        DownloadChapterListPresenterInjector.injectMDownloadRepository(downloadChapterListPresenter, cursorQueryApiProvider.get());
        DownloadChapterListPresenterInjector.injectMPurchaseRepository(downloadChapterListPresenter, wallpaperStoreProvider.get());
        // The download manager and both download-related repositories injected here are the same
        // instances that getDownloadManager and getDownloadRepository return.
        DownloadChapterListPresenterInjector.injectMDownloadManager(downloadChapterListPresenter, downloadManagerProvider.get());
        DownloadChapterListPresenterInjector.injectMEnhanceRepository(downloadChapterListPresenter, downloadRepositoryProvider.get());
    }

    @Override
    public void inject(SettingsDownloadActivity settingsDownloadActivity) {
        DownloadSettingsMembersInjector.setAccountRepository(settingsDownloadActivity, userAccountManagerProvider.get());
        DownloadSettingsMembersInjector.setEnhanceDownloadRepository(settingsDownloadActivity, downloadRepositoryProvider.get());
        DownloadSettingsMembersInjector.setUserSettings(settingsDownloadActivity, recordMarkerJProvider.get());
    }

    @Override
    public void inject(ViewerPresenter viewerPresenter) {
        ViewerPresenterMembersInjector.setMangaRepo(viewerPresenter, mangaDatabaseProvider.get());
        ViewerPresenterMembersInjector.setSettingsRepository(viewerPresenter, mangaSpecificDataStoreProvider.get());
        ViewerPresenterMembersInjector.setChapterRepo(viewerPresenter, chapterRepositoryProvider.get());
        ViewerPresenterMembersInjector.setRecentRepository(viewerPresenter, recentMangaStoreProvider.get());
        ViewerPresenterMembersInjector.setSyncConfig(viewerPresenter, syncSettingsMarkerProvider.get());
        ViewerPresenterMembersInjector.setPrefs(viewerPresenter, configMarkerProvider.get());
        ViewerPresenterMembersInjector.setAccountRepository(viewerPresenter, userAccountManagerProvider.get());
        ViewerPresenterMembersInjector.setDownloadConfig(viewerPresenter, recordMarkerDProvider.get());
    }

    @Override
    public void inject(ChapterManager chapterManager) {
        ChapterManagerInjector.setChapterRepo(chapterManager, chapterRepositoryProvider.get());
    }

    @Override
    public void inject(BaseForYouFragment baseForYouFragment) {
        BaseForYouFragmentMembersInjector.injectAccountRepository(baseForYouFragment, userAccountManagerProvider.get());
        BaseForYouFragmentMembersInjector.injectFeaturedRepository(baseForYouFragment, genreMangaApiProvider.get());
        BaseForYouFragmentMembersInjector.injectMangaRepository(baseForYouFragment, mangaDatabaseProvider.get());
        BaseForYouFragmentMembersInjector.injectAppConfigRepository(baseForYouFragment, preferenceFlagsApiProvider.get());
        BaseForYouFragmentMembersInjector.injectTargetedRepository(baseForYouFragment, targetedListSourceProvider.get());
    }

    @Override
    public void inject(ImportExportDataForWebViewModel importExportDataForWebViewModel) {
        ImportExportMembersInjector.setOtherSettings(importExportDataForWebViewModel, recordMarkerFProvider.get());
        ImportExportMembersInjector.setAccountRepository(importExportDataForWebViewModel, userAccountManagerProvider.get());
        ImportExportMembersInjector.setGson(importExportDataForWebViewModel, gsonProvider.get());
    }

    /**
     * All five module fields start null. Callers fill them before passing the builder to the
     * component constructor, because initialize reads each field only once.
     */
    public static final class AppFeatureComponentBuilder {
        public AppConfigModule appConfigModule;
        public AppServiceModule appServiceModule;
        public AppSerializerModule appSerializerModule;
        public AppViewerModule appViewerModule;
        public AppMiscModule appMiscModule;

        /**
         * The byte argument is ignored; this public constructor only forwards to the private one.
         */
        public AppFeatureComponentBuilder(byte unused) {
            this();
        }

        private AppFeatureComponentBuilder() {}
    }
}
