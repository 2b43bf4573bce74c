/*
 * Exposes ServiceModule.provideMangaService as a Provider of CacheMarker, asking the module again
 * on every get.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ServiceModule;
import javax.inject.Provider;

public final class CacheMarkerFactory implements Provider {
    private final ServiceModule module;

    @Override
    public final Object get() {
        CacheMarker mangaService = module.provideMangaService();
        // A null result is never passed on; it raises NullPointerException instead, keeping the
        // provider's non-null contract.
        if (mangaService != null) {
            return mangaService;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private CacheMarkerFactory(ServiceModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<CacheMarker> create(ServiceModule module) {
        return new CacheMarkerFactory(module);
    }
}
