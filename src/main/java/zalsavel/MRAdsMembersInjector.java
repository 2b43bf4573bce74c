/*
 * Dagger members injector that fills five fields of MRAdsRepositoryImpl: mGson, mBuildConfig,
 * mServiceConfig, mServerConfig and mAppConfig. Each comes from its own provider. create() is the
 * only entry point, and it passes its five providers straight to the private constructor.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.repository.impl.MRAdsRepositoryImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * The fields are declared in a different order from the constructor parameters; construction and
 * injection both follow the parameter order.
 */
public final class MRAdsMembersInjector implements MembersInjector {
    private final Provider<RecordMarkerC> buildConfigProvider;
    private final Provider<AppPrefs> appConfigProvider;
    private final Provider<RecordMarkerK> serverConfigProvider;
    private final Provider<RecordMarkerL> serviceConfigProvider;
    private final Provider<Gson> gsonProvider;

    /**
     * Each injection asks every provider once, in the order gson, build config, service config,
     * server config, app config.
     */
    @Override
    public final void injectMembers(Object obj) {
        MRAdsRepositoryImpl mRAdsRepositoryImpl = (MRAdsRepositoryImpl) obj;
        // A null target throws before any provider is asked, so no provider work is wasted on a
        // failed injection.
        if (mRAdsRepositoryImpl == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        mRAdsRepositoryImpl.mGson = gsonProvider.get();
        mRAdsRepositoryImpl.mBuildConfig = buildConfigProvider.get();
        mRAdsRepositoryImpl.mServiceConfig = serviceConfigProvider.get();
        mRAdsRepositoryImpl.mServerConfig = serverConfigProvider.get();
        mRAdsRepositoryImpl.mAppConfig = appConfigProvider.get();
    }

    /**
     * Parameters run gson, RecordMarkerC, RecordMarkerL, RecordMarkerK, AppPrefs. Because the
     * generic types differ, passing providers in the wrong order fails to compile. The asserts
     * check for null only when assertions are enabled.
     */
    private MRAdsMembersInjector(Provider<Gson> provider, Provider<RecordMarkerC> provider2, Provider<RecordMarkerL> provider3, Provider<RecordMarkerK> provider4, Provider<AppPrefs> provider5) {
        assert provider != null;
        this.gsonProvider = provider;
        assert provider2 != null;
        this.buildConfigProvider = provider2;
        assert provider3 != null;
        this.serviceConfigProvider = provider3;
        assert provider4 != null;
        this.serverConfigProvider = provider4;
        assert provider5 != null;
        this.appConfigProvider = provider5;
    }

    public static MembersInjector<MRAdsRepositoryImpl> create(Provider<Gson> provider, Provider<RecordMarkerC> provider2, Provider<RecordMarkerL> provider3, Provider<RecordMarkerK> provider4, Provider<AppPrefs> provider5) {
        return new MRAdsMembersInjector(provider, provider2, provider3, provider4, provider5);
    }
}
