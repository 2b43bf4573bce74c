/*
 * Wraps a ServiceModule as a javax.inject Provider of StorageLocator, obtained from the module's
 * getBillingHelper; get repeats that call each time and throws NullPointerException on null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

public final class StorageLocatorFactory implements Provider {
    private final ServiceModule module;

    @Override
    public final Object get() {
        StorageLocator storageLocator = module.getBillingHelper();
        if (storageLocator == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return storageLocator;
    }

    private StorageLocatorFactory(ServiceModule module) {
        assert module != null;
        // Only checked when assertions are enabled at run time.
        this.module = module;
    }

    public static Provider<StorageLocator> create(ServiceModule module) {
        return new StorageLocatorFactory(module);
    }
}
