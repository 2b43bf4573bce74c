/*
 * Dagger members injector for MangaApiService. It holds four providers and, in injectMembers,
 * passes each to a static setter on HttpServiceMembersInjector, filling the client, service
 * config, HTTP config and build config in that order. Instances come only from create.
 */
package zalsavel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ServiceMembersInjector implements MembersInjector {
    private final Provider<ApiEndpoint> apiProvider;
    private final Provider<RecordMarkerL> settingsProvider;
    private final Provider<RecordMarkerE> analyticsProvider;
    private final Provider<RecordMarkerC> trackerProvider;

    @Override
    public final void injectMembers(Object obj) {
        // The cast happens first: null casts to null and reaches the check below, while an object
        // of another type throws ClassCastException.
        MangaApiService mangaApiService = (MangaApiService) obj;
        if (mangaApiService == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        HttpServiceMembersInjector.injectHttpClient(mangaApiService, this.apiProvider);
        HttpServiceMembersInjector.injectServiceConfig(mangaApiService, this.settingsProvider);
        HttpServiceMembersInjector.injectHttpConfig(mangaApiService, this.analyticsProvider);
        HttpServiceMembersInjector.injectBuildConfig(mangaApiService, this.trackerProvider);
    }

    private ServiceMembersInjector(Provider<ApiEndpoint> apiProvider, Provider<RecordMarkerL> settingsProvider, Provider<RecordMarkerE> analyticsProvider, Provider<RecordMarkerC> trackerProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // as given.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }

    public static MembersInjector<MangaApiService> create(Provider<ApiEndpoint> apiProvider, Provider<RecordMarkerL> settingsProvider, Provider<RecordMarkerE> analyticsProvider, Provider<RecordMarkerC> trackerProvider) {
        return new ServiceMembersInjector(apiProvider, settingsProvider, analyticsProvider, trackerProvider);
    }
}
