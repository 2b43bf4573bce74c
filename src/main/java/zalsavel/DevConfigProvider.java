/*
 * Supplies a DevConfigHolder by calling DevConfigModule.provideDevConfig on each get(). Instances
 * come only from create, because the constructor is private.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.DevConfigModule;
import javax.inject.Provider;

public final class DevConfigProvider implements Provider<DevConfigHolder> {
    private final DevConfigModule module;

    @Override
    public final DevConfigHolder get() {
        DevConfigHolder containerHolder = module.provideDevConfig();
        // A null from the module is raised as a NullPointerException here, so consumers of this
        // provider never receive a null DevConfigHolder.
        if (containerHolder != null) {
            return containerHolder;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private DevConfigProvider(DevConfigModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<DevConfigHolder> create(DevConfigModule module) {
        return new DevConfigProvider(module);
    }
}
