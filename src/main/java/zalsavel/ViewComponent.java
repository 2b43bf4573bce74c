/*
 * Singleton-scoped component combining the core, repository and Gson accessors. It adds three
 * inject methods that fill the fields of a thumbnail controller, an HTTP client and a cache
 * service.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.controller.impl.ThumbnailControllerImpl;
import com.zalsavel.mangarock.android.common.lib.http.SimpleHttpClient;

import javax.inject.Singleton;

@Singleton
public interface ViewComponent extends CoreComponent, RepositoryComponent, GsonProvider2 {

    void injectThumbnail(ThumbnailControllerImpl thumbnailController);
    void injectHttpClient(SimpleHttpClient simpleHttpClient);
    void injectCacheService(OrmliteCacheServiceImpl ormliteCacheServiceImpl);

}
