/*
 * Dagger members injector that sets a SimpleHttpClient's mHttpConfig, mBuildConfig and
 * mServiceConfig fields from three providers. Instances come only from the static create factory,
 * since the constructor is private.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.http.SimpleHttpClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SimpleHttpClientMembersInjector implements MembersInjector<SimpleHttpClient> {
    private final Provider<RecordMarkerE> httpConfigProvider;
    private final Provider<RecordMarkerC> buildConfigProvider;
    private final Provider<RecordMarkerL> serviceConfigProvider;

    private SimpleHttpClientMembersInjector(Provider<RecordMarkerE> httpConfigProvider,
                                            Provider<RecordMarkerC> buildConfigProvider,
                                            Provider<RecordMarkerL> serviceConfigProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // surfaces later as a NullPointerException in injectMembers.
        assert httpConfigProvider != null;
        this.httpConfigProvider = httpConfigProvider;
        assert buildConfigProvider != null;
        this.buildConfigProvider = buildConfigProvider;
        assert serviceConfigProvider != null;
        this.serviceConfigProvider = serviceConfigProvider;
    }

    @Override
    public final void injectMembers(SimpleHttpClient instance) {
        // Rejects a null target before asking any provider for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get afresh, so sharing follows each provider's binding.
        instance.mHttpConfig = httpConfigProvider.get();
        instance.mBuildConfig = buildConfigProvider.get();
        instance.mServiceConfig = serviceConfigProvider.get();

    }

    public static MembersInjector<SimpleHttpClient> create(
            Provider<RecordMarkerE> httpConfigProvider,
            Provider<RecordMarkerC> buildConfigProvider,
            Provider<RecordMarkerL> serviceConfigProvider) {
        return new SimpleHttpClientMembersInjector(
                httpConfigProvider, buildConfigProvider, serviceConfigProvider);
    }
}
