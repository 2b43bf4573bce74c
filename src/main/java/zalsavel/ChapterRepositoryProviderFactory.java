/*
 * Supplies a ChapterRepository to dependency injection by calling the module's getPageRepository
 * method on every get(). A null result is rejected with a NullPointerException instead of being
 * handed on. Instances can only be built through create, which wraps the given module.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

public final class ChapterRepositoryProviderFactory implements Provider {
    private final ServiceModule module;

    private ChapterRepositoryProviderFactory(ServiceModule serviceModule) {
        assert serviceModule != null;
        this.module = serviceModule;
    }

    @Override
    public final Object get() {
        ChapterRepository repository = this.module.getPageRepository();
        if (repository != null) {
            return repository;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<ChapterRepository> create(ServiceModule serviceModule) {
        return new ChapterRepositoryProviderFactory(serviceModule);
    }
}
