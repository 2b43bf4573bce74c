package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigProviderB implements Provider<ConfigMarker> {
    private final ConfigModule module;

    @Override
    public final ConfigMarker get() {
        ConfigMarker setting = module.provideViewerSettingsStore();
        // A null from provideViewerSettingsStore becomes a NullPointerException, so every consumer of
        // ConfigMarker can rely on a non-null value.
        if (setting != null) {
            return setting;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private ConfigProviderB(ConfigModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<ConfigMarker> create(ConfigModule module) {
        return new ConfigProviderB(module);
    }
}
