/*
 * Forwards five lookups to a single ServiceComponent, each provider returning one of its getters'
 * results without caching, so instance sharing is decided by the component.
 */
package com.zalsavel.mangarock.android.common.injection.module;

import javax.inject.Singleton;

import zalsavel.RecordSpec;
import zalsavel.ServiceComponent;
import zalsavel.ServiceContainer;
import zalsavel.CacheMarker;
import zalsavel.MangaApi;
import zalsavel.NameIdMapper;

public class ServiceModule {
    ServiceComponent services;

    public ServiceModule(ServiceComponent services) {
        this.services = services;
    }

    @Singleton
    public CacheMarker provideMangaService() {
        return services.getCacheMarker();
    }

    @Singleton
    public ServiceContainer provideUserService() {
        return services.getServices();
    }

    /**
     * Package-private, unlike the other providers, so it is reachable only within this package.
     */
    @Singleton
    RecordSpec provideCacheService() {
        return services.getSourceRepository();
    }

    @Singleton
    public MangaApi provideSyncService() {
        return services.getSyncService();
    }

    @Singleton
    public NameIdMapper provideDownloadService() {
        return services.getRepository();
    }
}
