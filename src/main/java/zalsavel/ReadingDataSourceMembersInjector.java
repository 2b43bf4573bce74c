/*
 * Dagger members injector for ReadingDataSource that writes its cache service manager and config
 * fields. create stores the two providers, and every injectMembers call asks each of them for a
 * value, cache service manager first, and assigns the results to the target.
 */
package zalsavel;

import com.zalsavel.mangarock.android.datacloud.reading.ReadingDataSource;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReadingDataSourceMembersInjector implements MembersInjector {
    private final Provider<ServiceFacade> cacheServiceManagerProvider;
    private final Provider<? extends SettingsGroup> configProvider;

    private ReadingDataSourceMembersInjector(Provider<ServiceFacade> provider, Provider<? extends SettingsGroup> provider2) {
        // Assert statements run only with assertions enabled, so without them a null provider is
        // accepted here and fails when injectMembers calls it.
        assert provider != null;
        this.cacheServiceManagerProvider = provider;
        assert provider2 != null;
        this.configProvider = provider2;
    }

    @Override
    public final void injectMembers(Object obj) {
        ReadingDataSource readingDataSource = (ReadingDataSource) obj;
        // The cast above rejects other types with ClassCastException; this check turns a null
        // target into a NullPointerException with a clear message.
        if (readingDataSource == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        readingDataSource.mCacheServiceManager = this.cacheServiceManagerProvider.get();
        readingDataSource.mConfig = this.configProvider.get();
    }

    public static MembersInjector<ReadingDataSource> create(Provider<ServiceFacade> provider, Provider<? extends SettingsGroup> provider2) {
        return new ReadingDataSourceMembersInjector(provider, provider2);
    }
}
