/*
 * Wraps a ServiceModule as a javax.inject Provider of MangaSourceStore from the module's
 * getMangaRepository; get calls it again each time and throws NullPointerException on a null
 * result.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

public final class MangaSourceStoreFactory implements Provider {
    private final ServiceModule module;

    @Override
    public final Object get() {
        MangaSourceStore store = module.getMangaRepository();
        if (store == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return store;
    }

    private MangaSourceStoreFactory(ServiceModule module) {
        // Only checked when assertions are enabled at run time.
        assert module != null;
        this.module = module;
    }

    public static Provider<MangaSourceStore> create(ServiceModule module) {
        return new MangaSourceStoreFactory(module);
    }
}
