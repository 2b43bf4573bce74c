package zalsavel;

import com.zalsavel.mangarock.android.injection.module.MiscModule;
import javax.inject.Provider;

/**
 * Provider over MiscModule. It caches nothing, so every get() asks the module again.
 */
public final class MangaNotifierProviderFactory implements Provider {
    private final MiscModule module;

    private MangaNotifierProviderFactory(MiscModule miscModule) {
        // This check runs only with assertions enabled; otherwise a null module fails at get().
        assert miscModule != null;
        this.module = miscModule;
    }

    @Override
    public final Object get() {
        MangaNotifier notifier = this.module.provideMangaNotifier();
        // A null notifier becomes an exception, not an injected null.
        if (notifier != null) {
            return notifier;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<MangaNotifier> create(MiscModule miscModule) {
        return new MangaNotifierProviderFactory(miscModule);
    }
}
