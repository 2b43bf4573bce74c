/*
 * Fills the injectable fields of an already built DownloadCacheServiceImpl.
 * DbHelperInjector.injectDbHelper is handed the DatabaseHelper provider, and then
 * mCacheServiceManager takes a ServiceFacade from the second provider. Both providers are fixed at
 * create time and are asked again on every injectMembers call.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.cache.impl.DownloadCacheServiceImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DownloadCacheMembersInjector implements MembersInjector<DownloadCacheServiceImpl> {
    private final Provider<DatabaseHelper> serviceProvider;
    private final Provider<ServiceFacade> cacheManagerProvider;

    @Override
    public final void injectMembers(DownloadCacheServiceImpl instance) {
        // A null instance throws instead of being skipped silently, because there is no object to
        // write the fields into.
        if (instance != null) {
            DbHelperInjector.injectDbHelper(instance, serviceProvider);
            instance.mCacheServiceManager = cacheManagerProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private DownloadCacheMembersInjector(Provider<DatabaseHelper> provider, Provider<ServiceFacade> cacheManagerProvider) {
        assert provider != null;
        serviceProvider = provider;
        assert cacheManagerProvider != null;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    public static MembersInjector<DownloadCacheServiceImpl> create(Provider<DatabaseHelper> provider,
			Provider<ServiceFacade> cacheManagerProvider) {
        return new DownloadCacheMembersInjector(provider, cacheManagerProvider);
    }
}
