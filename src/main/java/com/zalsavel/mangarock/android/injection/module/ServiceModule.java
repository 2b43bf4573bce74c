/*
 * Provides the app's shared services and repositories as @Singleton-marked providers built around
 * the BaseComponent given to the constructor. Most providers return a static getInstance()
 * singleton. The repository providers instead read one field from the AppRepositoryManager
 * obtained for the held component. getAppComponent and getPrefsHelper use the component directly.
 * The manager is looked up again on every repository call, so each repository provider depends on
 * that lookup returning a manager with its fields already filled.
 */
package com.zalsavel.mangarock.android.injection.module;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import javax.inject.Singleton;

import zalsavel.BaseComponent;
import zalsavel.ChapterRepository;
import zalsavel.ControllerRegistry;
import zalsavel.CursorQueryApi;
import zalsavel.DownloadManager;
import zalsavel.FavoriteDataSourceProvider;
import zalsavel.GenreMangaApi;
import zalsavel.MangaApi;
import zalsavel.MangaApiService;
import zalsavel.MangaDatabase;
import zalsavel.MangaQueryApi;
import zalsavel.MangaRockService;
import zalsavel.MangaSourceStore;
import zalsavel.MangaSpecificDataStore;
import zalsavel.NameIdMapper;
import zalsavel.PreferenceFlagsApi;
import zalsavel.RecentMangaStore;
import zalsavel.RemoteSyncService;
import zalsavel.ServiceFacade;
import zalsavel.StorageLocator;
import zalsavel.StringPreferenceApi;
import zalsavel.SubscriptionRepository;
import zalsavel.SubscriptionRepositoryImpl;
import zalsavel.TargetedListSource;
import zalsavel.UrlFilter;
import zalsavel.UserAccountManager;
import zalsavel.WallpaperStore;
import zalsavel.BetaService;
import zalsavel.BetaServiceImpl;
import zalsavel.LocalDataSource;
import zalsavel.CampaignRepository;

public class ServiceModule {
    /**
     * Held component that is handed to AppRepositoryManager.getInstance and
     * ControllerRegistry.getInstance and read by getPrefsHelper. It is set once in the
     * constructor, so a null passed there reaches every one of those calls.
     */
    BaseComponent appComponent;

    public ServiceModule(BaseComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Returns the exact component given at construction, so injected consumers share that
     * component with this module.
     */
    @Singleton
    public BaseComponent getAppComponent() {
        return appComponent;
    }

    @Singleton
    public AppRepositoryManager getAppRepositoryManager() {
        // Unlike the repository providers below, this returns the manager itself rather than one
        // of its fields.
        return AppRepositoryManager.getInstance(appComponent);
    }

    @Singleton
    public ControllerRegistry getControllerManager() {
        // The registry is keyed by the same component as the repository manager, which ties both
        // to one app component.
        return ControllerRegistry.getInstance(appComponent);
    }

    @Singleton
    public ServiceFacade getCacheManager() {
        // Obtained without the component, so the result does not depend on which component this
        // module holds.
        return ServiceFacade.getInstance();
    }

    @Singleton
    FavoriteDataSourceProvider getEventHelper() {
        return FavoriteDataSourceProvider.getInstance();
    }

    @Singleton
    public MangaApi getStorageHelper() {
        BaseComponent component = appComponent;
        return MangaRockService.getInstance();
    }

    @Singleton
    NameIdMapper getSettingsHelper() {
        BaseComponent component = appComponent;
        return MangaApiService.getInstance();
    }

    @Singleton
    public DownloadManager getNetworkHelper() {
        return DownloadManager.getInstance();
    }

    @Singleton
    public MangaSourceStore getMangaRepository() {
        // Returns the manager's mangaSourceRepository field. Each repository provider below reads
        // a different manager field, and the field name need not match the provider's name or
        // return type, so check the field when changing a binding.
        return AppRepositoryManager.getInstance(appComponent).mangaSourceRepository;
    }

    @Singleton
    public MangaDatabase getChapterRepository() {
        return AppRepositoryManager.getInstance(appComponent).mangaRepository;
    }

    @Singleton
    public ChapterRepository getPageRepository() {
        // Reads the purchaseHelperRepository field, typed here as ChapterRepository.
        return AppRepositoryManager.getInstance(appComponent).purchaseHelperRepository;
    }

    @Singleton
    RecentMangaStore getImageRepository() {
        return AppRepositoryManager.getInstance(appComponent).cacheRepository;
    }

    @Singleton
    GenreMangaApi getGenreRepository() {
        return AppRepositoryManager.getInstance(appComponent).featuredRepository;
    }

    @Singleton
    StringPreferenceApi getHistoryRepository() {
        return AppRepositoryManager.getInstance(appComponent).wallpaperRepository;
    }

    @Singleton
    TargetedListSource getBookmarkRepository() {
        return AppRepositoryManager.getInstance(appComponent).newsRepository;
    }

    @Singleton
    MangaQueryApi getUserRepository() {
        return AppRepositoryManager.getInstance(appComponent).libraryRepository;
    }

    @Singleton
    UserAccountManager getSearchRepository() {
        return AppRepositoryManager.getInstance(appComponent).accountRepository;
    }

    @Singleton
    RemoteSyncService getCategoryRepository() {
        return AppRepositoryManager.getInstance(appComponent).syncRepository;
    }

    @Singleton
    PreferenceFlagsApi getTagRepository() {
        return AppRepositoryManager.getInstance(appComponent).appConfigRepository;
    }

    @Singleton
    WallpaperStore getSourceRepository() {
        return AppRepositoryManager.getInstance(appComponent).purchaseRepository;
    }

    /**
     * The cast is checked only when this runs and throws ClassCastException if the
     * downloadRepository object does not implement CursorQueryApi.
     */
    @Singleton
    CursorQueryApi getLibraryRepository() {
        // The repository manager's download repository answers the flag and cursor queries.
        return (CursorQueryApi) AppRepositoryManager.getInstance(appComponent).downloadRepository;
    }

    @Singleton
    public MangaSpecificDataStore getRecentRepository() {
        return AppRepositoryManager.getInstance(appComponent).stickerRepository;
    }

    @Singleton
    public StorageLocator getBillingHelper() {
        return StorageLocator.getInstance();
    }

    @Singleton
    public BetaService getAnalyticsHelper() {
        return BetaServiceImpl.getInstance();
    }

    @Singleton
    SubscriptionRepository getLogHelper() {
        return SubscriptionRepositoryImpl.getInstance();
    }

    @Singleton
    UrlFilter getPrefsHelper() {
        // Returns the component's device module as the UrlFilter, so this binding follows the held
        // component rather than a static instance.
        return appComponent.getDeviceModule();
    }

    @Singleton
    public LocalDataSource getClockHelper() {
        // The LocalDataSource binding is backed by the CampaignRepository singleton.
        return CampaignRepository.getInstance();
    }
}
