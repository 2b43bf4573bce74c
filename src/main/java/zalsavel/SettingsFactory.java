/*
 * Exposes ConfigModule.provideThemeConfig as a Provider of RecordMarkerJ, calling the module on
 * every get.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;
import javax.inject.Provider;

public final class SettingsFactory implements Provider {
    private final ConfigModule module;

    @Override
    public final Object get() {
        RecordMarkerJ settings = module.provideThemeConfig();
        // Checks for null first and throws NullPointerException, so callers never receive a null
        // RecordMarkerJ.
        if (settings == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return settings;
    }

    private SettingsFactory(ConfigModule configModule) {
        assert configModule != null;
        this.module = configModule;
    }

    public static Provider<RecordMarkerJ> create(ConfigModule module) {
        return new SettingsFactory(module);
    }
}
