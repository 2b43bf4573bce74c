/*
 * Dagger members injector that fills an HttpService's four fields (httpClient, serviceConfig,
 * httpConfig, buildConfig) from the providers given to its four-argument constructor. The static
 * inject methods each set one field from a provider passed per call, with no injector instance
 * needed.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.http.HttpService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HttpServiceMembersInjector implements MembersInjector<HttpService> {

    /**
     * Leaves every provider null, so injectMembers on an injector built this way throws
     * NullPointerException at the first get.
     */
    public HttpServiceMembersInjector() {
    }

    private Provider<ApiEndpoint> httpClientProvider;
    private Provider<RecordMarkerL> serviceConfigProvider;
    private Provider<RecordMarkerE> httpConfigProvider;
    private Provider<RecordMarkerC> buildConfigProvider;

    public HttpServiceMembersInjector(Provider<ApiEndpoint> httpClientProvider, Provider<RecordMarkerL> serviceConfigProvider,
                                      Provider<RecordMarkerE> httpConfigProvider, Provider<RecordMarkerC> buildConfigProvider) {
        this.httpClientProvider = httpClientProvider;
        this.serviceConfigProvider = serviceConfigProvider;
        this.httpConfigProvider = httpConfigProvider;
        this.buildConfigProvider = buildConfigProvider;
    }

    @Override
    public final void injectMembers(HttpService instance) {
        // A null target fails fast with a descriptive NullPointerException before any provider is
        // asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get is called on every injection, so whether instances are shared depends on each
        // provider's binding.
        instance.httpClient = httpClientProvider.get();
        instance.serviceConfig = serviceConfigProvider.get();
        instance.httpConfig = httpConfigProvider.get();
        instance.buildConfig = buildConfigProvider.get();

    }

    public static void injectHttpClient(HttpService instance, Provider<ApiEndpoint> httpClientProvider) {
        instance.httpClient = httpClientProvider.get();
    }


    public static void injectServiceConfig(HttpService instance, Provider<RecordMarkerL> serviceConfigProvider) {
        instance.serviceConfig = serviceConfigProvider.get();
    }


    public static void injectHttpConfig(HttpService instance, Provider<RecordMarkerE> httpConfigProvider) {
        instance.httpConfig = httpConfigProvider.get();
    }


    public static void injectBuildConfig(HttpService instance, Provider<RecordMarkerC> buildConfigProvider) {
        instance.buildConfig = buildConfigProvider.get();
    }

}
