/*
 * Dagger members injector for MRAdsHttpService, obtainable only through create. injectMembers
 * rejects a null instance, hands four providers to HttpServiceMembersInjector for the shared HTTP
 * service fields, and sets mGson itself from the fifth. The constructor's asserts check the
 * providers only when Java assertions are enabled; otherwise a null provider is stored and fails
 * later, at injection time.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.service.MRAdsHttpService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MRAdsHttpServiceInjector implements MembersInjector<MRAdsHttpService> {
    private final Provider<ApiEndpoint> apiProvider;
    private final Provider<RecordMarkerL> serviceConfigProvider;
    private final Provider<RecordMarkerE> httpConfigProvider;
    private final Provider<RecordMarkerC> buildConfigProvider;
    private final Provider<Gson> gsonProvider;

    @Override
    public void injectMembers(MRAdsHttpService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The providers themselves are passed, not their values, so HttpServiceMembersInjector
            // decides when get() is called.
            HttpServiceMembersInjector.injectHttpClient(instance, apiProvider);
            HttpServiceMembersInjector.injectServiceConfig(instance, serviceConfigProvider);
            HttpServiceMembersInjector.injectHttpConfig(instance, httpConfigProvider);
            HttpServiceMembersInjector.injectBuildConfig(instance, buildConfigProvider);

            // Only the Gson value is resolved here, once per injection.
            instance.mGson = gsonProvider.get();
        }
    }

    private MRAdsHttpServiceInjector(Provider<ApiEndpoint> apiProvider, Provider<RecordMarkerL> serviceConfigProvider, Provider<RecordMarkerE> httpConfigProvider, Provider<RecordMarkerC> buildConfigProvider, Provider<Gson> gsonProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert serviceConfigProvider != null;
        this.serviceConfigProvider = serviceConfigProvider;
        assert httpConfigProvider != null;
        this.httpConfigProvider = httpConfigProvider;
        assert buildConfigProvider != null;
        this.buildConfigProvider = buildConfigProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static MembersInjector<MRAdsHttpService> create(Provider<ApiEndpoint> apiProvider, Provider<RecordMarkerL> serviceConfigProvider, Provider<RecordMarkerE> httpConfigProvider, Provider<RecordMarkerC> buildConfigProvider, Provider<Gson> gsonProvider) {
        return new MRAdsHttpServiceInjector(apiProvider, serviceConfigProvider, httpConfigProvider, buildConfigProvider, gsonProvider);
    }
}
