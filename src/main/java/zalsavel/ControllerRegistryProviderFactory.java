/*
 * Hands out a ControllerRegistry for dependency injection: every get() asks the module's
 * getControllerManager method for the value and throws NullPointerException when it returns null,
 * so dependants always get a non-null registry. The constructor is private, so callers must use
 * create.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

public final class ControllerRegistryProviderFactory implements Provider {
    private final ServiceModule module;

    private ControllerRegistryProviderFactory(ServiceModule serviceModule) {
        assert serviceModule != null;
        this.module = serviceModule;
    }

    @Override
    public final Object get() {
        ControllerRegistry registry = this.module.getControllerManager();
        if (registry != null) {
            return registry;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<ControllerRegistry> create(ServiceModule serviceModule) {
        return new ControllerRegistryProviderFactory(serviceModule);
    }
}
