/*
 * Wraps a ServiceModule as a javax.inject Provider of its BaseComponent; get asks the module again
 * on each call and throws NullPointerException instead of returning null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

public final class BaseComponentFactory implements Provider {
    private final ServiceModule module;

    @Override
    public final Object get() {
        BaseComponent appComponent = module.getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return appComponent;
    }

    private BaseComponentFactory(ServiceModule module) {
        // Checked only when assertions are enabled; otherwise a null module fails at get.
        assert module != null;
        this.module = module;
    }

    public static Provider<BaseComponent> create(ServiceModule module) {
        return new BaseComponentFactory(module);
    }
}
