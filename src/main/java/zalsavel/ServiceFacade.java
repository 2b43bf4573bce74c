/*
 * Lazily created singleton that exposes cache services; every getter, whether it overrides
 * ServiceContainer or is static, returns an instance obtained from another class's static accessor
 * rather than building one.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.lib.cache.impl.DownloadCacheServiceImpl;

public class ServiceFacade implements ServiceContainer {
  private static final Object lock = new Object();
  private static volatile ServiceFacade instance = null;

  public static ServiceFacade getInstance() {
    if (instance == null) {
      synchronized (lock) {
          // The second check under the lock stops two threads that both saw null from each
          // building an instance; volatile makes the finished object visible to other threads.
          if (instance == null) {
              instance = new ServiceFacade();
          }
      }
    }
    return instance;
  }

  /**
   * Private so that getInstance is the only way to obtain one.
   */
  private ServiceFacade() {
  }

  @Override
  public final DataStore getApiClient() {
    return OrmliteCacheServiceImpl.getInstance();
  }

  @Override
  public final LibraryDao getLibraryDao() {
    return MangaCacheServiceImpl.getMangaCache();
  }

  public static MangaSourceProvider getDownloadTaskCache() {
    return MangaSourceCache.getSourceCache();
  }

  @Override
  public final MangaDao getMangaDao() {
      return OrmliteChapterCacheService.getChapterCache();
  }

    public static DownloadDao getDownloadCache() {
        return DownloadCacheServiceImpl.getInstance();
    }

  public static MangaQueryService getRequestCache() {
      return DownloadCacheServiceImpl2.getQueryCache();
  }
}
