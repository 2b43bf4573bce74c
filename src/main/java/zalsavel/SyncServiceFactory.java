/*
 * Exposes ServiceModule.provideSyncService as a Provider of MangaApi, delegating to the module on
 * every get.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ServiceModule;
import javax.inject.Provider;

public final class SyncServiceFactory implements Provider {
    private final ServiceModule module;

    @Override
    public final Object get() {
        MangaApi syncService = module.provideSyncService();
        // A null from the module is turned into NullPointerException rather than returned.
        if (syncService != null) {
            return syncService;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private SyncServiceFactory(ServiceModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<MangaApi> create(ServiceModule module) {
        return new SyncServiceFactory(module);
    }
}
