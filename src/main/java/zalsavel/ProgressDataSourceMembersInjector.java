/*
 * Dagger members injector for ProgressDataSource that sets its cache service manager and config
 * fields. create wraps the two providers, and each injectMembers call takes a value from each
 * provider, cache service manager first, and assigns it directly to the target's fields.
 */
package zalsavel;

import com.zalsavel.mangarock.android.datacloud.progress.ProgressDataSource;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProgressDataSourceMembersInjector implements MembersInjector {
    private final Provider<ServiceFacade> cacheServiceManagerProvider;
    private final Provider<? extends SettingsGroup> configProvider;

    private ProgressDataSourceMembersInjector(Provider<ServiceFacade> provider, Provider<? extends SettingsGroup> provider2) {
        // Because these checks are asserts, a null provider is rejected here only when assertions
        // are enabled; otherwise it fails later in injectMembers.
        assert provider != null;
        this.cacheServiceManagerProvider = provider;
        assert provider2 != null;
        this.configProvider = provider2;
    }

    @Override
    public final void injectMembers(Object obj) {
        ProgressDataSource progressDataSource = (ProgressDataSource) obj;
        // A wrong type has already thrown ClassCastException at the cast above, so only a null
        // target gets this message.
        if (progressDataSource == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        progressDataSource.mCacheServiceManager = this.cacheServiceManagerProvider.get();
        progressDataSource.mConfig = this.configProvider.get();
    }

    public static MembersInjector<ProgressDataSource> create(Provider<ServiceFacade> provider, Provider<? extends SettingsGroup> provider2) {
        return new ProgressDataSourceMembersInjector(provider, provider2);
    }
}
