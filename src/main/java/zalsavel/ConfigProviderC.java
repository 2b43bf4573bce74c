package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigProviderC implements Provider<SyncSettingsMarker> {
    private final ConfigModule module;

    @Override
    public final SyncSettingsMarker get() {
        SyncSettingsMarker setting = module.provideSyncSettingsMarker();
        // A null from provideSyncSettingsMarker becomes a NullPointerException, so every consumer of
        // SyncSettingsMarker can rely on a non-null value.
        if (setting != null) {
            return setting;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private ConfigProviderC(ConfigModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<SyncSettingsMarker> create(ConfigModule module) {
        return new ConfigProviderC(module);
    }
}
