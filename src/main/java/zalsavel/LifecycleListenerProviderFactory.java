package zalsavel;

import com.zalsavel.mangarock.android.injection.module.MiscModule;
import javax.inject.Provider;

/**
 * Provider over MiscModule. It keeps no instance, so each get() asks the module again.
 */
public final class LifecycleListenerProviderFactory implements Provider {
    private final MiscModule module;

    private LifecycleListenerProviderFactory(MiscModule miscModule) {
        // This check runs only with assertions enabled; otherwise a null module fails at get().
        assert miscModule != null;
        this.module = miscModule;
    }

    @Override
    public final Object get() {
        LifecycleListener listener = this.module.provideUserPropertyListener();
        // A null listener becomes an exception instead of an injected null.
        if (listener != null) {
            return listener;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<LifecycleListener> create(MiscModule miscModule) {
        return new LifecycleListenerProviderFactory(miscModule);
    }
}
