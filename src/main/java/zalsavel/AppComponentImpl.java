/*
 * Builds and holds the application's dependency graph. The constructor turns each module from the
 * Builder into a Provider and wraps nearly all of them in DoubleCheck, so the first get creates
 * the value and later gets return it. It then builds one MembersInjector per injectable type from
 * those providers. Accessors return a provider's get(). Each inject overload hands its argument to
 * the matching injector, or to Dagger's no-op injector for five types. Every field is assigned
 * once in the constructor, and a provider must be assigned before any injector that takes it,
 * which fixes the order of the steps there.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;
import com.zalsavel.mangarock.android.datacloud.progress.ProgressDataSource;
import com.zalsavel.mangarock.android.datacloud.reading.ReadingDataSource;
import com.zalsavel.mangarock.android.datacloud.recent.RecentDataSource;
import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import com.zalsavel.mangarock.android.injection.module.DevConfigModule;
import com.zalsavel.mangarock.android.injection.module.MiscModule;
import com.zalsavel.mangarock.android.injection.module.SerializerModule;
import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import com.zalsavel.mangarock.android.injection.module.UIModule;
import com.zalsavel.mangarock.android.lib.cache.impl.DownloadCacheServiceImpl;
import com.zalsavel.mangarock.android.lib.controller.impl.SyncControllerImpl;
import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import com.zalsavel.mangarock.android.lib.downloads.ChapterDownloadTaskRunner;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.downloads.DownloadReceiver;
import com.zalsavel.mangarock.android.lib.downloads.EventBusBroadcaster;
import com.zalsavel.mangarock.android.lib.downloads.RequestWorker;
import com.zalsavel.mangarock.android.lib.http.MRHttpClient;
import com.zalsavel.mangarock.android.lib.http.MRHttpClient_MembersInjector;
import com.zalsavel.mangarock.android.repository.account.BaseAccountServices;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;
import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import com.zalsavel.mangarock.android.repository.impl.DownloadRepositoryImpl;
import com.zalsavel.mangarock.android.repository.impl.FeaturedRepositoryImpl;
import com.zalsavel.mangarock.android.repository.impl.MRAdsRepositoryImpl;
import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;
import com.zalsavel.mangarock.android.repository.impl.MangaSourceRepositoryImpl;
import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;
import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import com.zalsavel.mangarock.android.service.MRAdsHttpService;

import dagger.MembersInjector;
import org.greenrobot.eventbus.EventBus;
import dagger.internal.DoubleCheck;
import java.util.List;

import javax.inject.Provider;

/**
 * Callers get a Builder from builder(), set its public module fields, then call the public
 * constructor with any byte value. The constructor reads the modules once, so changing a Builder
 * field afterwards does not reach the graph.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Shared by getAppPrefs and by the AppConfigRepositoryImpl, MangaRepositoryImpl,
   * FeaturedRepositoryImpl and MRAdsRepositoryImpl injectors.
   */
  private Provider<AppPrefs> appConfig;

  /**
   * Returned by getRecordMarkerC and passed to eight injectors, among them all three HTTP service
   * injectors and MRHttpClient's.
   */
  private Provider<RecordMarkerC> clientSettings;

  private Provider<RecordMarkerG> userSession;

  private Provider<RecordMarkerL> networkConfig;

  private Provider<RecordMarkerK> cacheConfig;

  /**
   * Same type, RecordMarkerL, as networkConfig but built by a different ConfigModule factory. No
   * accessor returns it; only the four data-source injectors receive it.
   */
  private Provider<RecordMarkerL> analyticsConfig;

  private Provider<RecordMarkerD> preferences;

  private Provider<ListMarker> mangaService;

  private Provider<RecordMarkerH> dbHelper;

  private Provider<RecordMarkerJ> apiConfig;

  private Provider<RecordMarkerE> httpConfig;

  private Provider<RecordMarkerF> loggingConfig;

  private Provider<ConfigMarker> syncService;

  private Provider<ThemeMarker> notificationService;

  private Provider<SyncSettingsMarker> imageLoader;

  private Provider<AppRepositoryManager> appRepositoryManager;

  private Provider<ControllerRegistry> downloadManager;

  /**
   * Returned by getServiceFacade and passed to nine injectors, the most of any provider, including
   * all four data-source ones.
   */
  private Provider<ServiceFacade> cacheStore;

  private Provider<MangaApi> purchaseService;

  private Provider<DownloadManager> readingSettings;

  private Provider<BaseComponent> accountStore;

  private Provider<StorageLocator> favoriteStore;

  private Provider<BetaService> connectionPool;

  private Provider<LocalDataSource> sessionManager;

  private Provider<Gson> gson;

  private Provider<MRHttpClient> httpClient;

  private Provider<DatabaseHelper> databaseHelper;

  private Provider<MangaInfoRecorder> localeSettings;

  /**
   * The one provider not wrapped in DoubleCheck, so every get goes through to the factory's get.
   * The DownloadReceiver, DownloadHandler and BackgroundService injectors receive it.
   */
  private Provider<DownloadNotifier> downloadQueue;

  private Provider<MangaNotifier> mangaNotifier;

  private Provider<Refreshable> seriesStore;

  /**
   * No accessor returns it. Only the AppConfigRepositoryImpl, PurchaseRepositoryImpl and
   * BaseAccountServices injectors receive it.
   */
  private Provider<LifecycleListener> dataCache;

  private Provider<EventBus> eventBus;

  private Provider<AppConfig> syncConfig;

  private Provider<ActivityNavigator> readingState;

  private Provider<List<Integer>> pageNumbers;

  private Provider<List<String>> languageCodes;

  private Provider<DevConfigHolder> authStore;

  /**
   * Passed first to the MangaRockService, MRAdsHttpService and MangaApiService injectors.
   */
  private Provider<ApiEndpoint> apiEndpoint;

  private MembersInjector<MangaRockService> mangaRockServiceMembersInjector;

  private MembersInjector<MRAdsHttpService> mRAdsHttpServiceMembersInjector;

  private MembersInjector<DownloadCacheServiceImpl> downloadCacheServiceImplMembersInjector;

  private MembersInjector<OrmliteChapterCacheService> ormliteChapterCacheServiceMembersInjector;

  private MembersInjector<AccountRepositoryImpl> accountRepositoryImplMembersInjector;

  private MembersInjector<AppConfigRepositoryImpl> appConfigRepositoryImplMembersInjector;

  private MembersInjector<MangaRepositoryImpl> mangaRepositoryImplMembersInjector;

  private MembersInjector<MangaSourceRepositoryImpl> mangaSourceRepositoryImplMembersInjector;

  private MembersInjector<FeaturedRepositoryImpl> featuredRepositoryImplMembersInjector;

  private MembersInjector<DownloadRepositoryImpl> downloadRepositoryImplMembersInjector;

  private MembersInjector<MRAdsRepositoryImpl> mRAdsRepositoryImplMembersInjector;

  private MembersInjector<PurchaseRepositoryImpl> purchaseRepositoryImplMembersInjector;

  private MembersInjector<PurchaseRepositoryMock> purchaseRepositoryMockMembersInjector;

  private MembersInjector<SyncControllerImpl> syncControllerImplMembersInjector;

  private MembersInjector<MRHttpClient> mRHttpClientMembersInjector;

  private MembersInjector<FavoriteDataSource> favoriteDataSourceMembersInjector;

  private MembersInjector<RecentDataSource> recentDataSourceMembersInjector;

  private MembersInjector<ProgressDataSource> progressDataSourceMembersInjector;

  private MembersInjector<ReadingDataSource> readingDataSourceMembersInjector;

  private MembersInjector<EventBusBroadcaster> eventBusBroadcasterMembersInjector;

  /**
   * Declared among the injector fields and assigned just before ChapterDownloadTaskRunner's
   * injector, its only consumer.
   */
  private Provider<MangaSpecificDataStore> mangaSpecificDataStoreProvider;

  private MembersInjector<ChapterDownloadTaskRunner> chapterDownloadTaskRunnerMembersInjector;

  private MembersInjector<RequestWorker> requestWorkerMembersInjector;

  private MembersInjector<DownloadReceiver> downloadReceiverMembersInjector;

  /**
   * This provider and the next two feed only DownloadHandler's injector.
   */
  private Provider<MangaDatabase> mangaDatabaseProvider;

  private Provider<MangaSourceStore> mangaSourceStoreProvider;

  private Provider<ChapterRepository> chapterRepositoryProvider;

  private MembersInjector<DownloadHandler> downloadHandlerMembersInjector;

  private MembersInjector<BackgroundService> backgroundServiceMembersInjector;

  private MembersInjector<AppRepositoryManager> appRepositoryManagerMembersInjector;

  private MembersInjector<MangaApiService> mangaApiServiceMembersInjector;

  private MembersInjector<BaseAccountServices> baseAccountServicesMembersInjector;

  // The byte parameter only sets this constructor apart from the private one.
  public AppComponentImpl(Builder builder, byte unused) {
    this(builder);
  }

  /**
   * Each create call receives the current value of the provider fields it names. A provider
   * assigned after an injector that takes it would therefore reach that injector as null, so the
   * order of the statements below matters.
   */
  private AppComponentImpl(Builder builder) {
    // The assert runs only when assertions are enabled. Otherwise a null builder fails with
    // NullPointerException at the first read of one of its fields.
    assert builder != null;
    // DoubleCheck calls the wrapped factory's get only on its own first get and returns that same
    // result afterwards under a lock, so every consumer shares one AppPrefs.
    appConfig = DoubleCheck.provider(ProvideAppPrefsFactory.create(builder.configModule));
    // Every provider from here through imageLoader is built from configModule, fifteen in all.
    clientSettings = DoubleCheck.provider(ProvideClientSettingsFactory.create(builder.configModule));
    userSession = DoubleCheck.provider(ProvideUserSessionFactory.create(builder.configModule));
    networkConfig = DoubleCheck.provider(ProvideNetworkConfigFactory.create(builder.configModule));
    cacheConfig = DoubleCheck.provider(ProvideCacheConfigFactory.create(builder.configModule));
    analyticsConfig = DoubleCheck.provider(ProvideAnalyticsConfigFactory.create(builder.configModule));
    preferences = DoubleCheck.provider(ProvidePreferenceStoreFactory.create(builder.configModule));
    mangaService = DoubleCheck.provider(ProvideListMarkerFactory.create(builder.configModule));
    dbHelper = DoubleCheck.provider(ProvideDbConfigFactory.create(builder.configModule));
    apiConfig = DoubleCheck.provider(ProvideApiConfigFactory.create(builder.configModule));
    httpConfig = DoubleCheck.provider(ProvideHttpConfigFactory.create(builder.configModule));
    loggingConfig = DoubleCheck.provider(ProvideLoggingConfigFactory.create(builder.configModule));
    syncService = DoubleCheck.provider(ProvideConfigMarkerFactory.create(builder.configModule));
    notificationService = DoubleCheck.provider(ProvideThemeMarkerFactory.create(builder.configModule));
    imageLoader = DoubleCheck.provider(ProvideSyncSettingsMarkerFactory.create(builder.configModule));
    // The next nine providers come from serviceModule. Four more are built from it further down,
    // next to the injectors that need them.
    appRepositoryManager = DoubleCheck.provider(RepositoryManagerFactory.create(builder.serviceModule));
    downloadManager = DoubleCheck.provider(ProvideControllerRegistryFactory.create(builder.serviceModule));
    cacheStore = DoubleCheck.provider(ProvideServiceFacadeFactory.create(builder.serviceModule));
    purchaseService = DoubleCheck.provider(ProvideMangaApiFactory.create(builder.serviceModule));
    readingSettings = DoubleCheck.provider(ProvideDownloadManagerFactory.create(builder.serviceModule));
    accountStore = DoubleCheck.provider(ProvideBaseComponentFactory.create(builder.serviceModule));
    favoriteStore = DoubleCheck.provider(ProvideStorageLocatorFactory.create(builder.serviceModule));
    connectionPool = DoubleCheck.provider(ProvideBetaServiceFactory.create(builder.serviceModule));
    sessionManager = DoubleCheck.provider(ProvideLocalDataSourceFactory.create(builder.serviceModule));
    // The single Gson, returned by getGson and gson() and passed to the MRAdsHttpService,
    // AppConfigRepositoryImpl, MRAdsRepositoryImpl and BaseAccountServices injectors.
    gson = DoubleCheck.provider(ProvideGsonFactory.create(builder.serializerModule));
    // The nine providers from here through syncConfig come from miscModule, as does apiEndpoint
    // below.
    httpClient = DoubleCheck.provider(HttpClientFactory.create(builder.miscModule));
    databaseHelper = DoubleCheck.provider(ProvideDatabaseHelperFactory.create(builder.miscModule));
    localeSettings = DoubleCheck.provider(ProvideMangaInfoRecorderFactory.create(builder.miscModule));
    // Left unwrapped, unlike its neighbours, so no value is cached for downloadQueue.
    downloadQueue = ProvideDownloadNotifierFactory.create(builder.miscModule);
    mangaNotifier = DoubleCheck.provider(ProvideMangaNotifierFactory.create(builder.miscModule));
    seriesStore = DoubleCheck.provider(ProvideRefreshableFactory.create(builder.miscModule));
    dataCache = DoubleCheck.provider(ProvideLifecycleListenerFactory.create(builder.miscModule));
    eventBus = DoubleCheck.provider(ProvideEventHubFactory.create(builder.miscModule));
    syncConfig = DoubleCheck.provider(ProvideSyncConfigFactory.create(builder.miscModule));
    // The three uiModule providers. pageNumbers and languageCodes back getIntegerList and
    // getStringList.
    readingState = DoubleCheck.provider(ProvideReadingStateFactory.create(builder.uiModule));
    pageNumbers = DoubleCheck.provider(IntegerListFactory.create(builder.uiModule));
    languageCodes = DoubleCheck.provider(StringListFactory.create(builder.uiModule));
    // The only devConfigModule provider, read only by AppRepositoryManager's injector.
    authStore = DoubleCheck.provider(DevConfigProvider.create(builder.devConfigModule));
    // Assigned after the other module providers and before the injectors, because the first three
    // injectors take it.
    apiEndpoint = DoubleCheck.provider(ProvideApiEndpointFactory.create(builder.miscModule));
    // The MangaRockService, MRAdsHttpService and MangaApiService injectors take the endpoint,
    // network, HTTP-config and client-settings providers in the same order. MRAdsHttpService also
    // takes gson.
    mangaRockServiceMembersInjector =
        MangaRockServiceInjector.create(
            apiEndpoint, networkConfig, httpConfig, clientSettings);
    mRAdsHttpServiceMembersInjector =
        MRAdsHttpServiceInjector.create(
            apiEndpoint, networkConfig, httpConfig, clientSettings, gson);
    // Gets databaseHelper and cacheStore, while OrmliteChapterCacheService's injector on the next
    // statement gets databaseHelper alone.
    downloadCacheServiceImplMembersInjector =
        DownloadCacheMembersInjector.create(databaseHelper, cacheStore);
    ormliteChapterCacheServiceMembersInjector = DownloadInjector.create(databaseHelper);
    // Receives userSession and the MangaInfoRecorder provider stored in localeSettings.
    accountRepositoryImplMembersInjector =
        AccountRepositoryMembersInjector.create(userSession, localeSettings);
    // Takes six providers in this order. MRAdsRepositoryImpl's injector below takes the first five
    // of them in the same order, without dataCache.
    appConfigRepositoryImplMembersInjector =
        AppConfigRepositoryImpl_MembersInjector.create(
            gson, clientSettings, networkConfig, cacheConfig, appConfig, dataCache);
    mangaRepositoryImplMembersInjector =
        MangaRepositoryInjector.create(appConfig, apiConfig, networkConfig, userSession);
    // MangaSourceRepositoryImpl's injector needs only dbHelper.
    mangaSourceRepositoryImplMembersInjector =
        MangaFilterSettingsInjector.create(dbHelper);
    featuredRepositoryImplMembersInjector =
        FeaturedRepositoryInjector.create(cacheStore, purchaseService, appConfig);
    downloadRepositoryImplMembersInjector = DownloadMembersInjector.create(apiConfig);
    mRAdsRepositoryImplMembersInjector =
        MRAdsMembersInjector.create(gson, clientSettings, networkConfig, cacheConfig, appConfig);
    // The real and mock purchase repositories share preferences, cacheConfig and clientSettings.
    // Only the real one also gets dataCache, as its second argument.
    purchaseRepositoryImplMembersInjector =
        PurchaseRepositoryImpl_MembersInjector.create(
            preferences, dataCache, cacheConfig, clientSettings);
    purchaseRepositoryMockMembersInjector =
        PurchaseRepositoryMockMembersInjector.create(preferences, cacheConfig, clientSettings);
    // syncConfig's only consumer.
    syncControllerImplMembersInjector = SyncControllerInjector.create(syncConfig);
    mRHttpClientMembersInjector =
        MRHttpClient_MembersInjector.create(httpConfig, clientSettings, cacheConfig);
    // Each of the four data sources has its own injector, but all four take the same cacheStore
    // and analyticsConfig pair.
    favoriteDataSourceMembersInjector = FavoriteDataSourceMembersInjector.create(
        cacheStore, analyticsConfig);
    recentDataSourceMembersInjector = RecentDataSourceMembersInjector.create(
        cacheStore, analyticsConfig);
    progressDataSourceMembersInjector = ProgressDataSourceMembersInjector.create(
        cacheStore, analyticsConfig);
    readingDataSourceMembersInjector = ReadingDataSourceMembersInjector.create(
        cacheStore, analyticsConfig);
    eventBusBroadcasterMembersInjector = EventBusBroadcasterInjector.create(eventBus);
    // Created here rather than with the other serviceModule providers, and it must stay above the
    // next statement, which passes the field's current value.
    mangaSpecificDataStoreProvider = DoubleCheck.provider(ProvideMangaSpecificDataStoreFactory.create(builder.serviceModule));
    chapterDownloadTaskRunnerMembersInjector = ChapterDownloadTaskRunnerInjector.create(
        preferences, mangaSpecificDataStoreProvider, cacheStore);
    requestWorkerMembersInjector = RequestWorkerMembersInjector.create(favoriteStore, preferences);
    downloadReceiverMembersInjector =
        DownloadReceiverInjector.create(readingState, downloadQueue, eventBus);
    // The manga database, source store and chapter repository providers are assigned here, right
    // before the DownloadHandler injector that takes them.
    mangaDatabaseProvider = DoubleCheck.provider(ProvideMangaDatabaseFactory.create(builder.serviceModule));
    mangaSourceStoreProvider = DoubleCheck.provider(ProvideMangaSourceStoreFactory.create(builder.serviceModule));
    chapterRepositoryProvider = DoubleCheck.provider(ProvideChapterRepositoryFactory.create(builder.serviceModule));
    // Takes six providers: the three just built, then preferences, the unwrapped downloadQueue and
    // cacheStore.
    downloadHandlerMembersInjector =
        DownloadHandlerMembersInjector.create(mangaDatabaseProvider,
            mangaSourceStoreProvider,
            chapterRepositoryProvider,
            preferences, downloadQueue, cacheStore);
    // Receives the appRepositoryManager provider, while AppRepositoryManager objects passed to
    // inject get their own fields from authStore through the injector built next.
    backgroundServiceMembersInjector =
        BackgroundServiceMembersInjector.create(downloadManager,
            appRepositoryManager,
            cacheStore,
            preferences, downloadQueue);
    appRepositoryManagerMembersInjector = AppRepositoryManagerMembersInjector
        .create(authStore);
    // Takes the same four providers, in the same order, as the MangaRockService injector.
    mangaApiServiceMembersInjector =
        ServiceMembersInjector.create(apiEndpoint, networkConfig, httpConfig, clientSettings);
    // Receives userSession, dataCache and gson.
    baseAccountServicesMembersInjector = AccountServicesInjector.create(userSession, dataCache,
        gson);
  }

  /**
   * The only way to get a Builder, since its constructor is private to the nested class.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each accessor returns its provider's get(). With DoubleCheck behind them, repeated calls
   * return the same object.
   */
  @Override
  public AppPrefs getAppPrefs() {

    return appConfig.get();
  }

  @Override
  public RecordMarkerC getRecordMarkerC() {

    return clientSettings.get();
  }

  @Override
  public RecordMarkerG getRecordMarkerG() {

    return userSession.get();
  }

  /**
   * Returns networkConfig's value. analyticsConfig, which has the same type, has no accessor.
   */
  @Override
  public RecordMarkerL getRecordMarkerL() {

    return networkConfig.get();
  }

  @Override
  public RecordMarkerK getRecordMarkerK() {

    return cacheConfig.get();
  }

  @Override
  public RecordMarkerD getRecordMarkerD() {

    return preferences.get();
  }

  @Override
  public ListMarker getListMarker() {

    return mangaService.get();
  }

  @Override
  public RecordMarkerH getRecordMarkerH() {

    return dbHelper.get();
  }

  @Override
  public RecordMarkerJ getRecordMarkerJ() {

    return apiConfig.get();
  }

  @Override
  public RecordMarkerE getRecordMarkerE() {

    return httpConfig.get();
  }

  @Override
  public ConfigMarker getConfigMarker() {

    return syncService.get();
  }

  @Override
  public ThemeMarker getThemeMarker() {

    return notificationService.get();
  }

  @Override
  public SyncSettingsMarker getSyncSettingsMarker() {

    return imageLoader.get();
  }

  @Override
  public AppRepositoryManager getAppRepositoryManager() {

    return appRepositoryManager.get();
  }

  /**
   * Backed by the serviceModule provider stored in the field named downloadManager.
   */
  @Override
  public ControllerRegistry getControllerRegistry() {

    return downloadManager.get();
  }

  @Override
  public ServiceFacade getServiceFacade() {

    return cacheStore.get();
  }

  @Override
  public MangaApi getMangaApi() {

    return purchaseService.get();
  }

  @Override
  public BaseComponent getBaseComponent() {

    return accountStore.get();
  }

  @Override
  public Gson getGson() {

    return gson.get();
  }

  @Override
  public MangaInfoRecorder mangaInfoRecorder() {

    return localeSettings.get();
  }

  public MangaNotifier getNotificationHelper() {

    return mangaNotifier.get();
  }

  public Refreshable getSeriesStore() {

    return seriesStore.get();
  }

  /**
   * Every call returns the same list object, so all callers share it.
   */
  @Override
  public List<Integer> getIntegerList() {
    return pageNumbers.get();
  }

  @Override
  public List<String> getStringList() {
    return languageCodes.get();
  }

  /**
   * Which fields get filled is up to the injector. The constructor shows which providers each
   * injector can reach.
   */
  @Override
  public void inject(MangaRockService service) {
    mangaRockServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(MRAdsHttpService service) {
    mRAdsHttpServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(DownloadCacheServiceImpl impl) {
    downloadCacheServiceImplMembersInjector.injectMembers(impl);
  }

  /**
   * Served by the injector named DownloadInjector, which holds only databaseHelper.
   */
  @Override
  public void inject(OrmliteChapterCacheService chapterCache) {
    ormliteChapterCacheServiceMembersInjector.injectMembers(chapterCache);
  }

  @Override
  public void inject(AccountRepositoryImpl impl) {
    accountRepositoryImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(AppConfigRepositoryImpl impl) {
    appConfigRepositoryImplMembersInjector.injectMembers(impl);
  }

  /**
   * NewsRepositoryImpl, RecentRepositoryImpl, SourceRepositoryImpl, ChapterRepositoryPresenter and
   * DownloadManager all share Dagger's no-op members injector instead of a per-type injector field.
   */
  @Override
  public void inject(NewsRepositoryImpl news) {
    // The no-op injector sets no fields on the argument.
    dagger.internal.MembersInjectors.noOp().injectMembers(news);
  }

  @Override
  public void inject(MangaRepositoryImpl impl) {
    mangaRepositoryImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(RecentRepositoryImpl recent) {
    dagger.internal.MembersInjectors.noOp().injectMembers(recent);
  }

  @Override
  public void inject(MangaSourceRepositoryImpl impl) {
    mangaSourceRepositoryImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(SourceRepositoryImpl sourceRepo) {
    dagger.internal.MembersInjectors.noOp().injectMembers(sourceRepo);
  }

  @Override
  public void inject(ChapterRepositoryPresenter chapterPresenter) {
    dagger.internal.MembersInjectors.noOp().injectMembers(chapterPresenter);
  }

  @Override
  public void inject(FeaturedRepositoryImpl impl) {
    featuredRepositoryImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(DownloadRepositoryImpl impl) {
    downloadRepositoryImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(MRAdsRepositoryImpl impl) {
    mRAdsRepositoryImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(PurchaseRepositoryImpl impl) {
    purchaseRepositoryImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(PurchaseRepositoryMock mock) {
    purchaseRepositoryMockMembersInjector.injectMembers(mock);
  }

  @Override
  public void inject(SyncControllerImpl impl) {
    syncControllerImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(MRHttpClient client) {
    mRHttpClientMembersInjector.injectMembers(client);
  }

  @Override
  public void inject(FavoriteDataSource source) {
    favoriteDataSourceMembersInjector.injectMembers(source);
  }

  @Override
  public void inject(RecentDataSource source) {
    recentDataSourceMembersInjector.injectMembers(source);
  }

  @Override
  public void inject(ProgressDataSource source) {
    progressDataSourceMembersInjector.injectMembers(source);
  }

  @Override
  public void inject(ReadingDataSource source) {
    readingDataSourceMembersInjector.injectMembers(source);
  }

  @Override
  public void inject(EventBusBroadcaster broadcaster) {
    eventBusBroadcasterMembersInjector.injectMembers(broadcaster);
  }

  @Override
  public void inject(ChapterDownloadTaskRunner runner) {
    chapterDownloadTaskRunnerMembersInjector.injectMembers(runner);
  }

  @Override
  public void inject(RequestWorker worker) {
    requestWorkerMembersInjector.injectMembers(worker);
  }

  @Override
  public void inject(DownloadReceiver receiver) {
    downloadReceiverMembersInjector.injectMembers(receiver);
  }

  @Override
  public void inject(DownloadManager downloadManager) {
    dagger.internal.MembersInjectors.noOp().injectMembers(downloadManager);
  }

  @Override
  public void inject(DownloadHandler handler) {
    downloadHandlerMembersInjector.injectMembers(handler);
  }

  @Override
  public void inject(BackgroundService service) {
    backgroundServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(AppRepositoryManager manager) {
    appRepositoryManagerMembersInjector.injectMembers(manager);
  }

  @Override
  public void inject(MangaApiService mangaApi) {
    mangaApiServiceMembersInjector.injectMembers(mangaApi);
  }

  @Override
  public void inject(BaseAccountServices services) {
    baseAccountServicesMembersInjector.injectMembers(services);
  }

  /**
   * Carries the six modules. The private constructor reads its public fields directly, once, and
   * passes each module to the factories of its group.
   */
  public static final class Builder {
    /**
     * Source of the fifteen ConfigModule providers.
     */
    public ConfigModule configModule;

    /**
     * Source of thirteen providers, four of them built beside the injectors that use them.
     */
    public ServiceModule serviceModule;

    /**
     * Source of the gson provider only.
     */
    public SerializerModule serializerModule;

    /**
     * Source of ten providers, apiEndpoint among them.
     */
    public MiscModule miscModule;

    /**
     * Source of the readingState, pageNumbers and languageCodes providers.
     */
    public UIModule uiModule;

    /**
     * Source of authStore only.
     */
    public DevConfigModule devConfigModule;

    /**
     * Private, so a Builder comes only from AppComponentImpl.builder().
     */
    private Builder() {
    }
  }
}
