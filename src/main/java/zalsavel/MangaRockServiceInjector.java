/*
 * Dagger members injector for MangaRockService, obtainable only through create. injectMembers
 * rejects a null instance and passes each of its four providers to HttpServiceMembersInjector to
 * set the shared HTTP service fields; unlike the ads variant, it sets no Gson field.
 */
package zalsavel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MangaRockServiceInjector implements MembersInjector<MangaRockService> {
    private final Provider<ApiEndpoint> apiProvider;
    private final Provider<RecordMarkerL> serviceConfigProvider;
    private final Provider<RecordMarkerE> httpConfigProvider;
    private final Provider<RecordMarkerC> buildConfigProvider;

    @Override
    public void injectMembers(MangaRockService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            HttpServiceMembersInjector.injectHttpClient(instance, apiProvider);
            HttpServiceMembersInjector.injectServiceConfig(instance, serviceConfigProvider);
            HttpServiceMembersInjector.injectHttpConfig(instance, httpConfigProvider);
            HttpServiceMembersInjector.injectBuildConfig(instance, buildConfigProvider);

        }
    }

    /**
     * The asserts run only when Java assertions are enabled; otherwise null providers are stored
     * as given and fail when injection uses them.
     */
    private MangaRockServiceInjector(Provider<ApiEndpoint> apiProvider, Provider<RecordMarkerL> serviceConfigProvider, Provider<RecordMarkerE> httpConfigProvider, Provider<RecordMarkerC> buildConfigProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert serviceConfigProvider != null;
        this.serviceConfigProvider = serviceConfigProvider;
        assert httpConfigProvider != null;
        this.httpConfigProvider = httpConfigProvider;
        assert buildConfigProvider != null;
        this.buildConfigProvider = buildConfigProvider;
    }

    /**
     * Returns the interface type, so callers depend only on MembersInjector.
     */
    public static MembersInjector<MangaRockService> create(Provider<ApiEndpoint> apiProvider, Provider<RecordMarkerL> serviceConfigProvider, Provider<RecordMarkerE> httpConfigProvider, Provider<RecordMarkerC> buildConfigProvider) {
        return new MangaRockServiceInjector(apiProvider, serviceConfigProvider, httpConfigProvider, buildConfigProvider);
    }

}
