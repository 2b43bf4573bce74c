package zalsavel;

import com.zalsavel.mangarock.android.injection.module.UIModule;
import javax.inject.Provider;

public final class UiHelperFactory implements Provider {
    private final UIModule module;

    @Override
    public final Object get() {
        ActivityNavigator uiHelper = module.getUiHelper();
        // A null ActivityNavigator from the module throws at lookup, so injected code can use it without a
        // null check.
        if (uiHelper == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return uiHelper;
    }

    private UiHelperFactory(UIModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<ActivityNavigator> create(UIModule module) {
        return new UiHelperFactory(module);
    }
}
