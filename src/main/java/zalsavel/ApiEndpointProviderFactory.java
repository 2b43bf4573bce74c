/*
 * Supplies an ApiEndpoint to dependency injection: each get() delegates to the module's
 * provideHttpClient method and turns a null result into a NullPointerException, so no null reaches
 * the injection graph. The private constructor makes create the only way to build one.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.MiscModule;
import javax.inject.Provider;

public final class ApiEndpointProviderFactory implements Provider {
    private final MiscModule module;

    private ApiEndpointProviderFactory(MiscModule miscModule) {
        assert miscModule != null;
        this.module = miscModule;
    }

    @Override
    public final Object get() {
        ApiEndpoint endpoint = this.module.provideHttpClient();
        if (endpoint != null) {
            return endpoint;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<ApiEndpoint> create(MiscModule miscModule) {
        return new ApiEndpointProviderFactory(miscModule);
    }
}
