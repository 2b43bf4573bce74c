/*
 * Dagger members injector that fills a FavoriteDataSource's cache service manager and config
 * fields from two providers. create builds it, and every injectMembers call asks both providers
 * for a value, cache service manager first, so the target gets whatever they return at that
 * moment.
 */
package zalsavel;

import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FavoriteDataSourceMembersInjector implements MembersInjector {
    private final Provider<ServiceFacade> cacheServiceManagerProvider;
    private final Provider<? extends SettingsGroup> configProvider;

    private FavoriteDataSourceMembersInjector(Provider<ServiceFacade> provider, Provider<? extends SettingsGroup> provider2) {
        // These are assert statements, so null providers are caught here only when assertions are
        // enabled at runtime.
        assert provider != null;
        this.cacheServiceManagerProvider = provider;
        assert provider2 != null;
        this.configProvider = provider2;
    }

    @Override
    public final void injectMembers(Object obj) {
        FavoriteDataSource favoriteDataSource = (FavoriteDataSource) obj;
        // An argument of another type has already failed the cast above with ClassCastException;
        // only null reaches this check.
        if (favoriteDataSource == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        favoriteDataSource.mCacheServiceManager = this.cacheServiceManagerProvider.get();
        favoriteDataSource.mConfig = this.configProvider.get();
    }

    public static MembersInjector<FavoriteDataSource> create(Provider<ServiceFacade> provider, Provider<? extends SettingsGroup> provider2) {
        return new FavoriteDataSourceMembersInjector(provider, provider2);
    }
}
