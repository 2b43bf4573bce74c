package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;
import com.zalsavel.mangarock.android.common.injection.module.MiscModule;
import com.zalsavel.mangarock.android.common.injection.module.SerializerModule;
import com.zalsavel.mangarock.android.common.injection.module.ServiceModule;
import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.controller.impl.ThumbnailControllerImpl;
import com.zalsavel.mangarock.android.common.lib.http.SimpleHttpClient;

import javax.inject.Provider;

/**
 * Builds providers from four modules and injectors that reuse some of those providers.
 */
public final class ServiceComponentImpl implements ViewComponent {
  private Provider<AppPrefs> appPrefsProvider;

  private Provider<RecordMarkerC> recordMarkerCProvider;

  private Provider<RecordMarkerE> recordMarkerEProvider;

  private Provider<RecordMarkerK> recordMarkerKProvider;

  private Provider<RecordMarkerL> recordMarkerLProvider;

  private Provider<RecordMarkerD> recordMarkerDProvider;

  private Provider<RecordMarkerA> recordMarkerAProvider;

  private Provider<RecordMarkerH> recordMarkerHProvider;

  private Provider<RecordMarkerJ> recordMarkerJProvider;

  private Provider<RecordMarkerF> recordMarkerFProvider;

  private Provider<RecordMarkerM> recordMarkerMProvider;

  private Provider<RecordMarkerG> recordMarkerGProvider;

  private Provider<RecordMarkerB> recordMarkerBProvider;

  private Provider<CacheMarker> cacheMarkerProvider;

  private Provider<ServiceContainer> serviceContainerProvider;

  private Provider<MangaApi> mangaApiProvider;

  private Provider<NameIdMapper> nameIdMapperProvider;

  private Provider<ApiEndpoint> apiEndpointProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<MangaInfoRecorder> mangaInfoRecorderProvider;

  private Provider<Gson> gsonProvider;

  private bQu<OrmliteCacheServiceImpl> ormliteCacheServiceInjector;

  private bQu<ThumbnailControllerImpl> thumbnailControllerInjector;

  private bQu<SimpleHttpClient> simpleHttpClientInjector;

  // Public entry point; the byte argument is ignored.
  public ServiceComponentImpl(Builder builder, byte unused) {
    this(builder);
  }

  /**
   * Nothing checks the Builder's modules here. A module left null surfaces later as a failure from
   * the factory or provider that uses it.
   */
  private ServiceComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * All four module fields start null and must be assigned before the component is constructed.
   */
  public static Builder builder() {
    return new Builder((byte) 0);
  }

  /**
   * Plain providers are assigned before the injectors because the injectors read these fields when
   * they are created. Moving the injector lines up would hand them null providers.
   */
  private void initialize(final Builder builder) {
    this.appPrefsProvider =
        ProviderFactory.create(ConfigAppPrefsProviderFactory.create(builder.configModule));
    this.recordMarkerCProvider =
        ProviderFactory.create(ConfigRecordMarkerCProviderFactory.create(builder.configModule));
    this.recordMarkerEProvider =
        ProviderFactory.create(ConfigRecordMarkerEProviderFactory.create(builder.configModule));
    this.recordMarkerKProvider =
        ProviderFactory.create(ConfigRecordMarkerKProviderFactory.create(builder.configModule));
    this.recordMarkerLProvider =
        ProviderFactory.create(ConfigRecordMarkerLProviderFactory.create(builder.configModule));
    this.recordMarkerDProvider =
        ProviderFactory.create(ConfigRecordMarkerDProviderFactory.create(builder.configModule));
    this.recordMarkerAProvider =
        ProviderFactory.create(ConfigRecordMarkerAProviderFactory.create(builder.configModule));
    this.recordMarkerHProvider =
        ProviderFactory.create(ConfigRecordMarkerHProviderFactory.create(builder.configModule));
    // This one comes from SettingsFactory instead of a ConfigRecordMarker factory, though it still
    // reads configModule.
    this.recordMarkerJProvider =
        ProviderFactory.create(SettingsFactory.create(builder.configModule));
    this.recordMarkerFProvider =
        ProviderFactory.create(ConfigRecordMarkerFProviderFactory.create(builder.configModule));
    this.recordMarkerMProvider =
        ProviderFactory.create(ConfigRecordMarkerMProviderFactory.create(builder.configModule));
    this.recordMarkerGProvider =
        ProviderFactory.create(ConfigRecordMarkerGProviderFactory.create(builder.configModule));
    this.recordMarkerBProvider =
        ProviderFactory.create(ConfigRecordMarkerBProviderFactory.create(builder.configModule));
    // From here the sources switch from configModule to serviceModule, miscModule and
    // serializerModule. Each must be set or its provider fails.
    this.cacheMarkerProvider =
        ProviderFactory.create(CacheMarkerFactory.create(builder.serviceModule));
    this.serviceContainerProvider =
        ProviderFactory.create(ServicesFactory.create(builder.serviceModule));
    this.mangaApiProvider =
        ProviderFactory.create(SyncServiceFactory.create(builder.serviceModule));
    this.nameIdMapperProvider =
        ProviderFactory.create(RepositoryFactory.create(builder.serviceModule));
    this.apiEndpointProvider =
        ProviderFactory.create(AppConfigFactory.create(builder.miscModule));
    this.databaseHelperProvider =
        ProviderFactory.create(MiscDatabaseHelperProviderFactory.create(builder.miscModule));
    this.mangaInfoRecorderProvider =
        ProviderFactory.create(RecorderFactory.create(builder.miscModule));
    this.gsonProvider =
        ProviderFactory.create(GsonFactory3.create(builder.serializerModule));
    // Uses the same databaseHelperProvider instance that backs direct lookups.
    this.ormliteCacheServiceInjector = DbHelperInjector
        .create(databaseHelperProvider);
    // recordMarkerCProvider is shared with the HTTP client injector below, so both targets draw
    // from one provider.
    this.thumbnailControllerInjector = ThumbnailControllerInjector
        .create(apiEndpointProvider, recordMarkerCProvider);
    // Argument order E, C, L must match the create parameters. The three types differ, so the
    // compiler catches a swap.
    this.simpleHttpClientInjector = SimpleHttpClientMembersInjector
        .create(recordMarkerEProvider, recordMarkerCProvider, recordMarkerLProvider);
  }

  @Override
  public final AppPrefs getPrefs() {
    return appPrefsProvider.get();
  }

  @Override
  public final RecordMarkerE getAnalytics() {
    return recordMarkerEProvider.get();
  }

  @Override
  public final RecordMarkerL getImageLoader() {
    return recordMarkerLProvider.get();
  }

  @Override
  public final RecordMarkerD getNetworkClient() {
    return recordMarkerDProvider.get();
  }

  @Override
  public final RecordMarkerM getStatsTracker() {
    return recordMarkerMProvider.get();
  }

  @Override
  public final ServiceContainer getServices() {
    return serviceContainerProvider.get();
  }

  @Override
  public final NameIdMapper getRepository() {
    return nameIdMapperProvider.get();
  }

  @Override
  public final Gson getGson() {
    return gsonProvider.get();
  }

  @Override
  public final void injectCacheService(OrmliteCacheServiceImpl target) {
    ormliteCacheServiceInjector.injectMembers(target);
  }

  @Override
  public final void injectThumbnail(ThumbnailControllerImpl target) {
    thumbnailControllerInjector.injectMembers(target);
  }

  @Override
  public final void injectHttpClient(SimpleHttpClient target) {
    simpleHttpClientInjector.injectMembers(target);
  }

  /**
   * Public fields with no build-time validation; whatever is assigned is read once during
   * initialize.
   */
  public static final class Builder {
    public SerializerModule serializerModule;

    public ConfigModule configModule;

    public ServiceModule serviceModule;

    public MiscModule miscModule;

    // The byte argument is ignored.
    Builder(byte unused) {
      this();
    }

    private Builder() {
    }
  }
}
