/*
 * Dagger members injector for RecentDataSource that assigns its cache service manager and config
 * fields. create builds it from two providers, and each injectMembers call reads one value from
 * each provider, cache service manager first, and stores them on the target.
 */
package zalsavel;

import com.zalsavel.mangarock.android.datacloud.recent.RecentDataSource;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecentDataSourceMembersInjector implements MembersInjector {
    private final Provider<ServiceFacade> cacheServiceManagerProvider;
    private final Provider<? extends SettingsGroup> configProvider;

    private RecentDataSourceMembersInjector(Provider<ServiceFacade> provider, Provider<? extends SettingsGroup> provider2) {
        // As asserts, these null checks run only when assertions are enabled; otherwise a null
        // provider surfaces at the first injectMembers call.
        assert provider != null;
        this.cacheServiceManagerProvider = provider;
        assert provider2 != null;
        this.configProvider = provider2;
    }

    @Override
    public final void injectMembers(Object obj) {
        RecentDataSource recentDataSource = (RecentDataSource) obj;
        // Objects of another type already failed the cast above with ClassCastException; a null
        // target gets this explicit NullPointerException instead.
        if (recentDataSource == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        recentDataSource.mCacheServiceManager = this.cacheServiceManagerProvider.get();
        recentDataSource.mConfig = this.configProvider.get();
    }

    public static MembersInjector<RecentDataSource> create(Provider<ServiceFacade> provider, Provider<? extends SettingsGroup> provider2) {
        return new RecentDataSourceMembersInjector(provider, provider2);
    }
}
