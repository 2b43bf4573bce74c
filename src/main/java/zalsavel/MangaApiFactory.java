/*
 * Wraps a ServiceModule as a javax.inject Provider of MangaApi, read through the module's
 * getStorageHelper; every get repeats that call and throws NullPointerException on null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

public final class MangaApiFactory implements Provider {
    private final ServiceModule module;

    @Override
    public final Object get() {
        MangaApi storageHelper = module.getStorageHelper();
        if (storageHelper == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return storageHelper;
    }

    private MangaApiFactory(ServiceModule module) {
        // Only checked when assertions are enabled at run time.
        assert module != null;
        this.module = module;
    }

    public static Provider<MangaApi> create(ServiceModule module) {
        return new MangaApiFactory(module);
    }
}
