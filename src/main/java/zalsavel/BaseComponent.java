/*
 * Base service component that leaves the HTTP service and device module to subclasses and fixes
 * the other five accessors to shared getInstance calls, which subclasses cannot change because
 * they are final.
 */
package zalsavel;

public abstract class BaseComponent implements ServiceComponent {
    public abstract MediationApi getHttpService();

    public abstract UrlFilter getDeviceModule();

    @Override
    public final RecordSpec getSourceRepository() {
        return FavoriteDataSourceProvider.getInstance();
    }

    @Override
    public final ServiceContainer getServices() {
        return ServiceFacade.getInstance();
    }

    @Override
    public final CacheMarker getCacheMarker() {
        // Unlike the other getters, this one passes the component itself to the registry's
        // factory.
        return ControllerRegistry.getInstance(this);
    }

    @Override
    public final MangaApi getSyncService() {
        return MangaRockService.getInstance();
    }

    @Override
    public final NameIdMapper getRepository() {
        return MangaApiService.getInstance();
    }
}
