/*
 * javax.inject Provider that obtains the PreferenceFlagsApi from AppServiceModule on every get
 * call, and throws NullPointerException if the module returns null, since the binding is not
 * nullable. Construction goes only through the static create factory.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

public final class PreferenceFlagsApiProvider implements Provider {
    private final AppServiceModule module;

    private PreferenceFlagsApiProvider(AppServiceModule appServiceModule) {
        this.module = appServiceModule;
    }

    /**
     * Stores the module; the API object is requested lazily in get.
     */
    public static Provider<PreferenceFlagsApi> create(AppServiceModule appServiceModule) {
        return new PreferenceFlagsApiProvider(appServiceModule);
    }

    @Override
    public final Object get() {
        PreferenceFlagsApi preferenceFlagsApi = this.module.providePreferenceFlagsApi();
        if (preferenceFlagsApi == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return preferenceFlagsApi;
    }
}
