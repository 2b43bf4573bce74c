/*
 * A persistent MetaCache on the ORMLite cache service, with reads and writes serialized on one
 * lock. get resolves the key's model class; for a series it first maps the key to the Integer
 * stored id from the manga cache, then loads by id and returns only objects that report valid. put
 * writes through createOrUpdate, except for placeholders and series.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.Collections;
import java.util.Map;

final class OrmliteMetaCache implements MetaCache {

  private final Object lock;
  private final OrmliteCacheServiceImpl cacheService;

  OrmliteMetaCache()  {
    this.lock = new Object();
    // The facade returned here is discarded.
    AppComponentHolder2.instance.appInjector.getServiceFacade();
    this.cacheService = OrmliteCacheServiceImpl.getInstance();
  }

  @Override
  public final NestedMetaObject get(String key) {
    synchronized (lock) {
      return loadMeta(key);
    }
  }

  @Override
  public final void put(String key, NestedMetaObject metaValue) {
    // Empty placeholders are never persisted. Any other value must be Storable, or the cast
    // throws. A series meets its stored row by id (Manga.fromJson): that row keeps its source.
    if (!(metaValue instanceof EmptyMetaObject) && !(metaValue instanceof Manga)) {
      synchronized (lock) {
        cacheService.createOrUpdate((Storable) metaValue);
      }
    }
  }

  private NestedMetaObject loadMeta(String key) {
    try {
      Object identity = key;
      Class metaObjClass = ModelClassResolver.getModelClass(key);
      if (metaObjClass.equals(Manga.class)) {
        AppComponentHolder2.instance.appInjector.getServiceFacade();
        Map<String, Integer> mangaIdMappings = MangaCacheServiceImpl.getMangaCache().getCountsByKey(Collections.singletonList(key));

        // No mapping means the series has no stored row, so this is a miss.
        if (mangaIdMappings.get(key) == null) return null;

        identity = mangaIdMappings.get(key);
      }
      NestedMetaObject metaObj = (NestedMetaObject) cacheService.getById(identity, metaObjClass);
      if (metaObj != null && metaObj.isValid()) {
        return metaObj;
      }
      return null;
    } catch (Exception e) {
      return null;
    }
  }
}
