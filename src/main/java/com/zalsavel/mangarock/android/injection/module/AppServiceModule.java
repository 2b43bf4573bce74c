/*
 * Binds service and repository interfaces to concrete objects. Most repositories are fields read
 * from AppRepositoryManager.getInstance(component), so they all come from the same component. The
 * other services come from their own getInstance calls, some of which also take the component.
 * Every method only looks up and returns an object and builds nothing itself.
 */
package com.zalsavel.mangarock.android.injection.module;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;
import com.zalsavel.mangarock.android.service.EnvironmentConfigHttpService;

import javax.inject.Singleton;

import zalsavel.ControllerRegistry;
import zalsavel.BillingService;
import zalsavel.DownloadManager;
import zalsavel.ChapterRepository;
import zalsavel.DefaultAppComponent;
import zalsavel.DownloadRepository;
import zalsavel.DownloadRepositoryImpl;
import zalsavel.FavoriteDataSourceProvider;
import zalsavel.GenreMangaApi;
import zalsavel.MangaQueryApi;
import zalsavel.MangaDatabase;
import zalsavel.MangaApi;
import zalsavel.MangaRockService;
import zalsavel.MangaSourceStore;
import zalsavel.ServiceFacade;
import zalsavel.MangaSpecificDataStore;
import zalsavel.MediationApi;
import zalsavel.PreferenceFlagsApi;
import zalsavel.RecentMangaStore;
import zalsavel.RemoteSyncService;
import zalsavel.ServiceFacade;
import zalsavel.StringPreferenceApi;
import zalsavel.TargetedListSource;
import zalsavel.UserAccountManager;
import zalsavel.WallpaperStore;

public class AppServiceModule {
    /**
     * Passed to every getInstance call that takes a component, which ties the registry, the
     * repository manager and the download repository to the same component.
     */
    DefaultAppComponent component;

    public AppServiceModule(DefaultAppComponent component) {
        this.component = component;
    }

    @Singleton
    public ControllerRegistry provideAppComponent() {
        // The registry is built from the same component the repositories use.
        return ControllerRegistry.getInstance(component);
    }

    @Singleton
    public ServiceFacade provideCacheServiceManager() {
        // The cache service facade is taken from the static ServiceFacade.getInstance, not from
        // the component.
        return ServiceFacade.getInstance();
    }

    @Singleton
    FavoriteDataSourceProvider provideSyncManager() {
        // Package-private, like provideStringPreferenceApi and provideMangaQueryApi, so only this
        // package can call it directly.
        return FavoriteDataSourceProvider.getInstance();
    }

    @Singleton
    public MangaApi provideMangaRockApi() {
        return MangaRockService.getInstance();
    }

    @Singleton
    public MediationApi provideEnvironmentConfigService() {
        // MediationApi is backed by EnvironmentConfigHttpService.
        return EnvironmentConfigHttpService.getInstance();
    }

    @Singleton
    public DownloadManager provideChapterManager() {
        return DownloadManager.getInstance();
    }

    /**
     * Each repository provider calls AppRepositoryManager.getInstance(component) again and reads a
     * single field from it.
     */
    @Singleton
    public MangaSourceStore provideMangaSourceRepository() {
        return AppRepositoryManager.getInstance(component).mangaSourceRepository;
    }

    @Singleton
    public MangaDatabase provideMangaRepository() {
        return AppRepositoryManager.getInstance(component).mangaRepository;
    }

    @Singleton
    public ChapterRepository provideChapterRepository() {
        // ChapterRepository is read from the purchaseHelperRepository field; field names do not
        // follow the bound types, so go by the field when changing a binding.
        return AppRepositoryManager.getInstance(component).purchaseHelperRepository;
    }

    @Singleton
    public RecentMangaStore provideRecentMangaStore() {
        // RecentMangaStore comes from cacheRepository.
        return AppRepositoryManager.getInstance(component).cacheRepository;
    }

    @Singleton
    public GenreMangaApi provideGenreMangaApi() {
        return AppRepositoryManager.getInstance(component).featuredRepository;
    }

    @Singleton
    StringPreferenceApi provideStringPreferenceApi() {
        // StringPreferenceApi comes from wallpaperRepository, while WallpaperStore further down
        // comes from purchaseRepository.
        return AppRepositoryManager.getInstance(component).wallpaperRepository;
    }

    @Singleton
    public TargetedListSource provideTargetedListSource() {
        // TargetedListSource comes from newsRepository.
        return AppRepositoryManager.getInstance(component).newsRepository;
    }

    @Singleton
    MangaQueryApi provideMangaQueryApi() {
        // MangaQueryApi comes from libraryRepository.
        return AppRepositoryManager.getInstance(component).libraryRepository;
    }

    @Singleton
    public UserAccountManager provideUserSession() {
        // UserAccountManager comes from accountRepository.
        return AppRepositoryManager.getInstance(component).accountRepository;
    }

    @Singleton
    public RemoteSyncService provideRemoteSyncService() {
        return AppRepositoryManager.getInstance(component).syncRepository;
    }

    @Singleton
    public PreferenceFlagsApi providePreferenceFlagsApi() {
        // PreferenceFlagsApi comes from appConfigRepository.
        return AppRepositoryManager.getInstance(component).appConfigRepository;
    }

    @Singleton
    public WallpaperStore provideWallpaperStore() {
        return AppRepositoryManager.getInstance(component).purchaseRepository;
    }

    @Singleton
    public DownloadRepository provideDownloadRepository() {
        // Built from the component through DownloadRepositoryImpl rather than through the
        // repository manager.
        return DownloadRepositoryImpl.getInstance(component);
    }

    @Singleton
    public MangaSpecificDataStore provideMangaSpecificDataStore() {
        // MangaSpecificDataStore comes from stickerRepository.
        return AppRepositoryManager.getInstance(component).stickerRepository;
    }

    @Singleton
    public BillingService provideBillingService() {
        // BillingService comes from configHelperRepository.
        return AppRepositoryManager.getInstance(component).configHelperRepository;
    }

    @Singleton
    public ServiceFacade provideServiceFacade() {
        return ServiceFacade.getInstance();
    }

    @Singleton
    public AppRepositoryManager provideAppRepositoryManager() {
        // Returns the manager itself, from the same getInstance(component) call the field
        // providers use.
        return AppRepositoryManager.getInstance(component);
    }

    @Singleton
    public DownloadRepository provideDownloadService() {
        return DownloadRepositoryImpl.getInstance(component);
    }

}
