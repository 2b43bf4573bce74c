/*
 * Dagger-style component that builds providers from four modules: ConfigModule for AppPrefs and
 * the RecordMarker types, ServiceModule for the cache marker, service container, MangaApi and
 * NameIdMapper, MiscModule for the endpoint, database helper and recorder, and SerializerModule
 * for Gson. initialize wraps every factory in DoubleCheck, so each object is created on first use
 * and then shared. It then builds three members injectors from those same providers. Getters hand
 * out the cached objects, and the inject methods fill the members of cache service, thumbnail
 * controller and HTTP client instances.
 */
package zalsavel;

import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;
import com.zalsavel.mangarock.android.common.injection.module.MiscModule;
import com.zalsavel.mangarock.android.common.injection.module.SerializerModule;
import com.zalsavel.mangarock.android.common.injection.module.ServiceModule;
import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.controller.impl.ThumbnailControllerImpl;
import com.zalsavel.mangarock.android.common.lib.http.SimpleHttpClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ServiceComponentImpl implements ViewComponent {
  private Provider<AppPrefs> appPrefsProvider;

  private Provider<RecordMarkerC> recordMarkerCProvider;

  private Provider<RecordMarkerE> recordMarkerEProvider;

  private Provider<RecordMarkerK> recordMarkerKProvider;

  private Provider<RecordMarkerL> recordMarkerLProvider;

  private Provider<RecordMarkerD> recordMarkerDProvider;

  private Provider<RecordMarkerA> recordMarkerAProvider;

  private Provider<RecordMarkerH> recordMarkerHProvider;

  /**
   * Typed as RecordMarkerJ but built by SettingsFactory rather than by a ConfigRecordMarker
   * factory.
   */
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

  /**
   * Kept as fields so each inject call reuses the provider wiring made in initialize.
   */
  private MembersInjector<OrmliteCacheServiceImpl> ormliteCacheServiceInjector;

  private MembersInjector<ThumbnailControllerImpl> thumbnailControllerInjector;

  private MembersInjector<SimpleHttpClient> simpleHttpClientInjector;

  // Public entry point; the byte argument is ignored.
  public ServiceComponentImpl(Builder builder, byte unused) {
    this(builder);
  }

  private ServiceComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a builder with all four modules null; set the ones needed before calling the public
   * constructor. initialize reads them once and the component keeps no reference to the builder,
   * so later changes to the builder have no effect.
   */
  public static Builder builder() {
    return new Builder((byte) 0);
  }

  /**
   * Every provider must be assigned before the injectors at the end, because the injectors take
   * the provider fields as arguments and would otherwise get null.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first object the factory returns, so every getter and injector sees
    // one instance per component.
    this.appPrefsProvider =
        DoubleCheck.provider(ConfigAppPrefsProviderFactory.create(builder.configModule));
    this.recordMarkerCProvider =
        DoubleCheck.provider(ConfigRecordMarkerCProviderFactory.create(builder.configModule));
    this.recordMarkerEProvider =
        DoubleCheck.provider(ConfigRecordMarkerEProviderFactory.create(builder.configModule));
    this.recordMarkerKProvider =
        DoubleCheck.provider(ConfigRecordMarkerKProviderFactory.create(builder.configModule));
    this.recordMarkerLProvider =
        DoubleCheck.provider(ConfigRecordMarkerLProviderFactory.create(builder.configModule));
    this.recordMarkerDProvider =
        DoubleCheck.provider(ConfigRecordMarkerDProviderFactory.create(builder.configModule));
    this.recordMarkerAProvider =
        DoubleCheck.provider(ConfigRecordMarkerAProviderFactory.create(builder.configModule));
    this.recordMarkerHProvider =
        DoubleCheck.provider(ConfigRecordMarkerHProviderFactory.create(builder.configModule));
    this.recordMarkerJProvider =
        DoubleCheck.provider(SettingsFactory.create(builder.configModule));
    this.recordMarkerFProvider =
        DoubleCheck.provider(ConfigRecordMarkerFProviderFactory.create(builder.configModule));
    this.recordMarkerMProvider =
        DoubleCheck.provider(ConfigRecordMarkerMProviderFactory.create(builder.configModule));
    this.recordMarkerGProvider =
        DoubleCheck.provider(ConfigRecordMarkerGProviderFactory.create(builder.configModule));
    this.recordMarkerBProvider =
        DoubleCheck.provider(ConfigRecordMarkerBProviderFactory.create(builder.configModule));
    this.cacheMarkerProvider =
        DoubleCheck.provider(CacheMarkerFactory.create(builder.serviceModule));
    this.serviceContainerProvider =
        DoubleCheck.provider(ServicesFactory.create(builder.serviceModule));
    this.mangaApiProvider =
        DoubleCheck.provider(SyncServiceFactory.create(builder.serviceModule));
    this.nameIdMapperProvider =
        DoubleCheck.provider(RepositoryFactory.create(builder.serviceModule));
    this.apiEndpointProvider =
        DoubleCheck.provider(AppConfigFactory.create(builder.miscModule));
    this.databaseHelperProvider =
        DoubleCheck.provider(MiscDatabaseHelperProviderFactory.create(builder.miscModule));
    this.mangaInfoRecorderProvider =
        DoubleCheck.provider(RecorderFactory.create(builder.miscModule));
    this.gsonProvider =
        DoubleCheck.provider(GsonFactory3.create(builder.serializerModule));
    // The OrmliteCacheServiceImpl injector draws from the cached DatabaseHelper provider.
    this.ormliteCacheServiceInjector = DbHelperInjector
        .create(databaseHelperProvider);
    // The thumbnail and HTTP client injectors share the one cached RecordMarkerC provider, so both
    // draw from the same instance.
    this.thumbnailControllerInjector = ThumbnailControllerInjector
        .create(apiEndpointProvider, recordMarkerCProvider);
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
   * Module fields are public and unchecked here. A null configModule is caught by the factory
   * asserts only when assertions are enabled; otherwise the first getter that uses it fails with
   * NullPointerException.
   */
  public static final class Builder {
    public SerializerModule serializerModule;

    public ConfigModule configModule;

    public ServiceModule serviceModule;

    public MiscModule miscModule;

    Builder(byte unused) {
      this();
    }

    private Builder() {
    }
  }
}
