/*
 * Dagger MembersInjector that fills four fields of a MangaRepositoryImpl, mAppConfig,
 * mUserSettings, mServiceConfig and mIapSettings, each from its own provider. Instances are built
 * only through create, which takes app config, user settings, service config and iap settings in
 * that order, not in the order the fields are declared.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MangaRepositoryInjector implements MembersInjector<MangaRepositoryImpl> {
    private final Provider<AppPrefs> appConfigProvider;
    private final Provider<RecordMarkerG> iapSettingsProvider;
    private final Provider<RecordMarkerL> serviceConfigProvider;
    private final Provider<RecordMarkerJ> userSettingsProvider;

    @Override
    public final void injectMembers(MangaRepositoryImpl mangaRepositoryImpl) {
        // A null target is rejected with a clear message before any field is touched.
        if (mangaRepositoryImpl == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks every provider again, so whether these values are shared depends on
        // how each provider is scoped.
        mangaRepositoryImpl.mAppConfig = this.appConfigProvider.get();
        mangaRepositoryImpl.mUserSettings = this.userSettingsProvider.get();
        mangaRepositoryImpl.mServiceConfig = this.serviceConfigProvider.get();
        mangaRepositoryImpl.mIapSettings = this.iapSettingsProvider.get();
    }

    private MangaRepositoryInjector(Provider<AppPrefs> provider, Provider<RecordMarkerJ> provider2, Provider<RecordMarkerL> provider3, Provider<RecordMarkerG> provider4) {
        // These asserts check anything only when JVM assertions are enabled.
        assert provider != null;
        this.appConfigProvider = provider;
        assert provider2 != null;
        this.userSettingsProvider = provider2;
        assert provider3 != null;
        this.serviceConfigProvider = provider3;
        assert provider4 != null;
        this.iapSettingsProvider = provider4;
    }

    public static MembersInjector<MangaRepositoryImpl> create(Provider<AppPrefs> provider, Provider<RecordMarkerJ> provider2, Provider<RecordMarkerL> provider3, Provider<RecordMarkerG> provider4) {
        return new MangaRepositoryInjector(provider, provider2, provider3, provider4);
    }
}
