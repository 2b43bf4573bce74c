/*
 * Exposes ServiceModule.provideDownloadService as a Provider of NameIdMapper, calling the module
 * on every get.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ServiceModule;
import javax.inject.Provider;

public final class NameIdMapperFactory implements Provider {
    private final ServiceModule module;

    @Override
    public final Object get() {
        NameIdMapper downloadService = module.provideDownloadService();
        // A null from the module throws NullPointerException instead of being returned, so
        // consumers always get an instance.
        if (downloadService != null) {
            return downloadService;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private NameIdMapperFactory(ServiceModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<NameIdMapper> create(ServiceModule module) {
        return new NameIdMapperFactory(module);
    }
}
