/*
 * Supplies a ServiceFacade to dependency injection by delegating each get() to the module's
 * getCacheManager method. A null result becomes a NullPointerException instead of being injected.
 * The private constructor makes create the only way to obtain the factory.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

public final class ServiceFacadeProviderFactory implements Provider {
    private final ServiceModule module;

    private ServiceFacadeProviderFactory(ServiceModule serviceModule) {
        assert serviceModule != null;
        this.module = serviceModule;
    }

    @Override
    public final Object get() {
        ServiceFacade facade = this.module.getCacheManager();
        if (facade != null) {
            return facade;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<ServiceFacade> create(ServiceModule serviceModule) {
        return new ServiceFacadeProviderFactory(serviceModule);
    }
}
