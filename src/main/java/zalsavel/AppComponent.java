/*
 * Declares the app-wide dependency graph: one inject overload for each type whose fields the graph
 * fills, the accessors inherited from the extended interfaces, and a few more accessors.
 * AppComponentImpl implements all of it. It does most of the work by passing each argument to a
 * MembersInjector that its constructor builds once from shared providers. Callers construct an
 * object themselves, then pass it to the overload that matches its static type, because Java picks
 * the overload at compile time.
 */
package zalsavel;

import com.google.gson.Gson;

import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;
import com.zalsavel.mangarock.android.datacloud.progress.ProgressDataSource;
import com.zalsavel.mangarock.android.datacloud.reading.ReadingDataSource;
import com.zalsavel.mangarock.android.datacloud.recent.RecentDataSource;
import com.zalsavel.mangarock.android.lib.cache.impl.DownloadCacheServiceImpl;
import com.zalsavel.mangarock.android.lib.controller.impl.SyncControllerImpl;
import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import com.zalsavel.mangarock.android.lib.downloads.ChapterDownloadTaskRunner;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.downloads.DownloadReceiver;
import com.zalsavel.mangarock.android.lib.downloads.EventBusBroadcaster;
import com.zalsavel.mangarock.android.lib.downloads.RequestWorker;
import com.zalsavel.mangarock.android.lib.http.MRHttpClient;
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

import javax.inject.Singleton;

/**
 * The scope annotation goes with the DoubleCheck wrapping in AppComponentImpl, where nearly every
 * provider hands out one instance for the whole life of the component.
 */
@Singleton
public interface AppComponent extends ComponentRegistry, ServiceLocator, GsonProvider, ModelRegistry2, ListProvider {

  /**
   * Served by an injector built from the cacheStore and analyticsConfig providers. The Favorite,
   * Recent and Reading data-source overloads use the same pair.
   */
  void inject(ProgressDataSource progressDataSource);

  void inject(BackgroundService backgroundService);

  /**
   * Its injector draws on six providers. One of them is the download notifier, the only provider
   * in AppComponentImpl that is not wrapped in DoubleCheck.
   */
  void inject(DownloadHandler downloadHandler);

  /**
   * The implementation shares Dagger's no-op members injector for this type and for the News, Recent, Source and
   * ChapterRepositoryPresenter overloads.
   */
  void inject(DownloadManager downloadManager);

  void inject(RecentDataSource recentDataSource);

  void inject(DownloadCacheServiceImpl downloadCacheServiceImpl);

  void inject(SyncControllerImpl syncControllerImpl);

  void inject(AppRepositoryManager appRepositoryManager);

  void inject(AppConfigRepositoryImpl appConfigRepositoryImpl);

  void inject(DownloadRepositoryImpl downloadRepositoryImpl);

  void inject(MRAdsRepositoryImpl mRAdsRepositoryImpl);

  void inject(ChapterDownloadTaskRunner chapterDownloadTaskRunner);

  void inject(DownloadReceiver downloadReceiver);

  void inject(EventBusBroadcaster eventBusBroadcaster);

  void inject(BaseAccountServices baseAccountServices);

  void inject(PurchaseRepositoryMock purchaseRepositoryMock);

  void inject(MRAdsHttpService mRAdsHttpService);

  void inject(OrmliteChapterCacheService ormliteChapterCacheService);

  void inject(MangaRockService mangaRockService);

  void inject(MangaApiService mangaApiService);

  void inject(RequestWorker requestWorker);

  void inject(MRHttpClient mRHttpClient);

  void inject(FeaturedRepositoryImpl featuredRepositoryImpl);

  void inject(MangaRepositoryImpl mangaRepositoryImpl);

  void inject(MangaSourceRepositoryImpl mangaSourceRepositoryImpl);

  void inject(PurchaseRepositoryImpl purchaseRepositoryImpl);

  void inject(NewsRepositoryImpl newsRepositoryImpl);

  void inject(ChapterRepositoryPresenter chapterRepositoryPresenter);

  void inject(RecentRepositoryImpl recentRepositoryImpl);

  void inject(FavoriteDataSource favoriteDataSource);

  void inject(ReadingDataSource readingDataSource);

  void inject(AccountRepositoryImpl accountRepositoryImpl);

  void inject(SourceRepositoryImpl sourceRepositoryImpl);

  /**
   * Alias for getGson, which an extended interface declares. In AppComponentImpl both return the
   * one Gson from the DoubleCheck-wrapped gson provider.
   */
  default Gson gson() {
    return getGson();
  }

  /**
   * Alias for getAppPrefs. It returns AppPrefs, not the AppConfig type that a separate provider in
   * AppComponentImpl supplies.
   */
  default AppPrefs getAppConfig() {
    return getAppPrefs();
  }

  /**
   * Backed in AppComponentImpl by the provider field named localeSettings, which
   * AccountRepositoryImpl's injector also receives.
   */
  MangaInfoRecorder mangaInfoRecorder();

  MangaNotifier getNotificationHelper();

  /**
   * Backed by a MiscModule provider, like getNotificationHelper.
   */
  Refreshable getSeriesStore();
}
