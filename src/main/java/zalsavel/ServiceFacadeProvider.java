package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * javax.inject Provider whose get obtains the ServiceFacade by calling the module's
 * provideCacheServiceManager, and throws NullPointerException when that returns null, since the
 * binding is not nullable. Instances come only from create.
 */
public final class ServiceFacadeProvider implements Provider {
    private final AppServiceModule module;

    private ServiceFacadeProvider(AppServiceModule appServiceModule) {
        this.module = appServiceModule;
    }

    /**
     * Holds just the module; the facade is fetched lazily on each get.
     */
    public static Provider<ServiceFacade> create(AppServiceModule appServiceModule) {
        return new ServiceFacadeProvider(appServiceModule);
    }

    @Override
    public final Object get() {
        ServiceFacade serviceFacade = this.module.provideCacheServiceManager();
        if (serviceFacade == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return serviceFacade;
    }
}
