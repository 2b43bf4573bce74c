/*
 * Fills the six dependency fields of an AppConfigRepositoryImpl from Dagger Providers. create
 * builds the injector once from the providers, and each injectMembers call then calls get on every
 * provider once, so whether instances are shared depends on each provider's scope. The constructor
 * and create take the providers in this order: Gson, RecordMarkerC, RecordMarkerL, RecordMarkerK,
 * AppPrefs, LifecycleListener.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppConfigRepositoryImpl_MembersInjector implements MembersInjector {
    private final Provider<AppPrefs> appConfigProvider;
    private final Provider<RecordMarkerC> buildConfigProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<RecordMarkerL> serviceConfigProvider;
    private final Provider<RecordMarkerK> serverConfigProvider;
    private final Provider<LifecycleListener> userPropertyProvider;

    @Override
    public final void injectMembers(Object obj) {
        AppConfigRepositoryImpl appConfigRepositoryImpl = (AppConfigRepositoryImpl) obj;
        // A null target is rejected before any provider is called, so a failed injection runs no
        // provider.
        if (appConfigRepositoryImpl == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        appConfigRepositoryImpl.mGson = this.gsonProvider.get();
        appConfigRepositoryImpl.mBuildConfig = this.buildConfigProvider.get();
        appConfigRepositoryImpl.mServiceConfig = this.serviceConfigProvider.get();
        appConfigRepositoryImpl.mServerConfig = this.serverConfigProvider.get();
        appConfigRepositoryImpl.mAppConfig = this.appConfigProvider.get();
        appConfigRepositoryImpl.mUserPropertyTracker = this.userPropertyProvider.get();
    }

    private AppConfigRepositoryImpl_MembersInjector(Provider<Gson> provider, Provider<RecordMarkerC> provider2, Provider<RecordMarkerL> provider3, Provider<RecordMarkerK> provider4, Provider<AppPrefs> provider5, Provider<LifecycleListener> provider6) {
        // These asserts only fire when the runtime has assertions enabled; otherwise a null
        // provider is stored here and surfaces as a NullPointerException in injectMembers.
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
        assert provider6 != null;
        this.userPropertyProvider = provider6;
    }

    /**
     * Argument order must match the constructor: the fifth provider fills mAppConfig and the sixth
     * fills mUserPropertyTracker.
     */
    public static MembersInjector<AppConfigRepositoryImpl> create(Provider<Gson> provider, Provider<RecordMarkerC> provider2, Provider<RecordMarkerL> provider3, Provider<RecordMarkerK> provider4, Provider<AppPrefs> provider5, Provider<LifecycleListener> provider6) {
        return new AppConfigRepositoryImpl_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6);
    }
}
