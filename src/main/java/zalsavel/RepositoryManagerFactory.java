/*
 * Wraps a ServiceModule as a javax.inject Provider of AppRepositoryManager; every get calls the
 * module's getAppRepositoryManager again and throws NullPointerException if it returns null, so
 * injection never yields null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;
import javax.inject.Provider;

public final class RepositoryManagerFactory implements Provider {
    private final ServiceModule module;

    @Override
    public final Object get() {
        AppRepositoryManager appRepositoryManager = module.getAppRepositoryManager();
        if (appRepositoryManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return appRepositoryManager;
    }

    private RepositoryManagerFactory(ServiceModule module) {
        assert module != null;
        // This assert only runs when assertions are enabled; otherwise a null module fails at get.
        this.module = module;
    }

    public static Provider<AppRepositoryManager> create(ServiceModule module) {
        return new RepositoryManagerFactory(module);
    }
}
