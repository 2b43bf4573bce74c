/*
 * Wraps a ServiceModule as a javax.inject Provider of BetaService, taken from the module's
 * getAnalyticsHelper; each get calls that method again and throws NullPointerException when it
 * yields null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

public final class BetaServiceFactory implements Provider {
    private final ServiceModule module;

    @Override
    public final Object get() {
        BetaService analyticsHelper = module.getAnalyticsHelper();
        if (analyticsHelper == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return analyticsHelper;
    }

    private BetaServiceFactory(ServiceModule module) {
        // Only enforced when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    public static Provider<BetaService> create(ServiceModule module) {
        return new BetaServiceFactory(module);
    }
}
