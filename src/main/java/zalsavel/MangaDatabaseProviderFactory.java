package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

/**
 * Provider over ServiceModule. It caches nothing, so every get() asks the module again.
 */
public final class MangaDatabaseProviderFactory implements Provider {
    private final ServiceModule module;

    private MangaDatabaseProviderFactory(ServiceModule serviceModule) {
        // This check runs only with assertions enabled; otherwise a null module fails later, at
        // get().
        assert serviceModule != null;
        this.module = serviceModule;
    }

    @Override
    public final Object get() {
        MangaDatabase database = this.module.getChapterRepository();
        // A null database becomes an exception, not an injected null.
        if (database != null) {
            return database;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<MangaDatabase> create(ServiceModule serviceModule) {
        return new MangaDatabaseProviderFactory(serviceModule);
    }
}
