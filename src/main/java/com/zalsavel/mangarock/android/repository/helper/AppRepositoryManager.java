/*
 * Builds and holds one instance of each repository, every one created from the BaseComponent
 * passed to the first getInstance call. Callers reach repositories through the public fields. The
 * constructor injects its own fields first, because the choice between the mock and the real
 * purchase repository reads the injected dev config.
 */
package com.zalsavel.mangarock.android.repository.helper;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import com.zalsavel.mangarock.android.repository.impl.DownloadRepositoryImpl;
import com.zalsavel.mangarock.android.repository.impl.FeaturedRepositoryImpl;
import com.zalsavel.mangarock.android.repository.impl.MRAdsRepositoryImpl;
import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;
import com.zalsavel.mangarock.android.repository.impl.MangaSourceRepositoryImpl;
import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;
import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import javax.inject.Inject;

import zalsavel.AppComponentHolder2;
import zalsavel.BillingService;
import zalsavel.ChapterRepository;
import zalsavel.ChapterRepositoryPresenter;
import zalsavel.BaseComponent;
import zalsavel.DevConfig;
import zalsavel.DevConfigHolder;
import zalsavel.CursorQueryApi;
import zalsavel.GenreMangaApi;
import zalsavel.MangaFeedApi;
import zalsavel.MangaQueryApi;
import zalsavel.MangaDatabase;
import zalsavel.MangaSettingsRepository;
import zalsavel.MangaSourceStore;
import zalsavel.MembershipPresenter;
import zalsavel.NewsRepositoryImpl;
import zalsavel.PreferenceFlagsApi;
import zalsavel.WallpaperStore;
import zalsavel.RecentMangaStore;
import zalsavel.RecentRepositoryImpl;
import zalsavel.RemoteSyncService;
import zalsavel.SourceRepositoryImpl;
import zalsavel.MangaSpecificDataStore;
import zalsavel.StringPreferenceApi;
import zalsavel.SubscriptionPresenter;
import zalsavel.TargetedListSource;
import zalsavel.TargetedRepository;
import zalsavel.UserAccountManager;
import zalsavel.AppComponentHolder;

/**
 * Process-wide singleton holding one instance of each repository, all built on the same BaseComponent.
 */
public class AppRepositoryManager {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed manager to
     * other threads.
     */
    private static volatile AppRepositoryManager instance;
    private static final Object instanceLock = new Object();

    //region REPOSITORY MANAGER
    public MangaFeedApi adsRepository;
    public PreferenceFlagsApi appConfigRepository;

    public GenreMangaApi featuredRepository;
    public MangaSourceStore mangaSourceRepository;
    public CursorQueryApi downloadRepository;
    public MangaDatabase mangaRepository;
    public ChapterRepository purchaseHelperRepository;
    public RecentMangaStore cacheRepository;
    public MangaQueryApi libraryRepository;
    public RemoteSyncService syncRepository;
    public BillingService configHelperRepository;
    public UserAccountManager accountRepository;

    public StringPreferenceApi wallpaperRepository;
    public MangaSpecificDataStore stickerRepository;
    public WallpaperStore purchaseRepository;
    public TargetedListSource newsRepository;

    /**
     * Filled by the injector at the start of the constructor; it may be null, which the purchase
     * check allows for.
     */
    @Inject
    public DevConfigHolder mDevConfig;
    //endregion

    private AppRepositoryManager(BaseComponent dataAgent) {
        // Must precede the purchase choice below, which reads mDevConfig.
        AppComponentHolder2.instance.appInjector.inject(this);
        mangaSourceRepository = new MangaSourceRepositoryImpl(dataAgent);
        mangaRepository = new MangaRepositoryImpl(dataAgent);

        purchaseHelperRepository = new ChapterRepositoryPresenter(dataAgent);
        cacheRepository = new RecentRepositoryImpl(dataAgent);
        featuredRepository = new FeaturedRepositoryImpl(dataAgent);

        libraryRepository = new SourceRepositoryImpl(dataAgent);
        accountRepository = new AccountRepositoryImpl(dataAgent);

        configHelperRepository = new SubscriptionPresenter(dataAgent);
        syncRepository = new NewsRepositoryImpl(dataAgent);
        appConfigRepository = new AppConfigRepositoryImpl(dataAgent);
        downloadRepository = new DownloadRepositoryImpl(dataAgent);

        adsRepository = new MRAdsRepositoryImpl(dataAgent);
        wallpaperRepository = new MembershipPresenter(dataAgent);
        stickerRepository = new MangaSettingsRepository(dataAgent);

        newsRepository = new TargetedRepository(dataAgent);

        // debug builds may switch purchases to the mock repository via the dev config
        if (AppComponentHolder.instance.appInjector.getRecordMarkerC().getBoolean("build-debug")
                && mDevConfig != null && mDevConfig.devConfig == DevConfig.MOCK) {
            // Reached only when all three hold: the "build-debug" flag is true, mDevConfig is
            // non-null, and its devConfig equals MOCK. Any other case, including a null holder,
            // falls to PurchaseRepositoryImpl.
            purchaseRepository = new PurchaseRepositoryMock(dataAgent);

        } else {
            purchaseRepository = new PurchaseRepositoryImpl(dataAgent);
        }
    }

    /**
     * Only the first call uses dataAgent; later calls return the existing manager and ignore their
     * argument, even a different or null component. The outer null check skips locking once the
     * manager is built, and the inner one stops two threads that both saw null from building two
     * managers.
     */
    public static AppRepositoryManager getInstance(BaseComponent dataAgent) {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new AppRepositoryManager(dataAgent);
                }
            }
        }
        return instance;
    }
}
