/*
 * Supplies a MangaSpecificDataStore to dependency injection: each get() calls the module's
 * getRecentRepository method and throws NullPointerException on a null result, so dependants
 * always receive a value. The private constructor forces callers through create, which wraps the
 * given ServiceModule.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

public final class MangaSpecificDataStoreProviderFactory implements Provider {
    private final ServiceModule module;

    private MangaSpecificDataStoreProviderFactory(ServiceModule serviceModule) {
        assert serviceModule != null;
        this.module = serviceModule;
    }

    @Override
    public final Object get() {
        MangaSpecificDataStore dataStore = this.module.getRecentRepository();
        if (dataStore != null) {
            return dataStore;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<MangaSpecificDataStore> create(ServiceModule serviceModule) {
        return new MangaSpecificDataStoreProviderFactory(serviceModule);
    }
}
