/*
 * javax.inject Provider that asks AppServiceModule for the ChapterRepository each time get is
 * called, and rejects a null result with a NullPointerException because the binding is not
 * nullable. Instances are made only through create, since the constructor is private.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

public final class ChapterRepositoryProvider implements Provider {
    private final AppServiceModule module;

    private ChapterRepositoryProvider(AppServiceModule appServiceModule) {
        this.module = appServiceModule;
    }

    /**
     * Captures only the module; no repository is obtained until get runs.
     */
    public static Provider<ChapterRepository> create(AppServiceModule appServiceModule) {
        return new ChapterRepositoryProvider(appServiceModule);
    }

    @Override
    public final Object get() {
        ChapterRepository chapterRepository = this.module.provideChapterRepository();
        if (chapterRepository == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return chapterRepository;
    }
}
