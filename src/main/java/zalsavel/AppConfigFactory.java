/*
 * Exposes MiscModule.provideCrashReporter as a Provider of ApiEndpoint, calling the module afresh
 * on each get and never handing back null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.MiscModule;
import javax.inject.Provider;

public final class AppConfigFactory implements Provider {
    private final MiscModule module;

    @Override
    public final Object get() {
        ApiEndpoint crashReporter = module.provideCrashReporter();
        // A null from the module becomes a NullPointerException here, so consumers need no null
        // check of their own.
        if (crashReporter != null) {
            return crashReporter;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private AppConfigFactory(MiscModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<ApiEndpoint> create(MiscModule module) {
        return new AppConfigFactory(module);
    }
}
