package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigProviderL implements Provider<RecordMarkerL> {
    private final ConfigModule module;

    @Override
    public final RecordMarkerL get() {
        RecordMarkerL setting = module.provideSettingsGroup();
        // A null from provideSettingsGroup becomes a NullPointerException, so every consumer of
        // RecordMarkerL can rely on a non-null value.
        if (setting != null) {
            return setting;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private ConfigProviderL(ConfigModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<RecordMarkerL> create(ConfigModule module) {
        return new ConfigProviderL(module);
    }
}
