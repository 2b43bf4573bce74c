package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigProviderG implements Provider<RecordMarkerG> {
    private final ConfigModule module;

    @Override
    public final RecordMarkerG get() {
        RecordMarkerG setting = module.provideDisplaySettingsStore();
        // A null from provideDisplaySettingsStore becomes a NullPointerException, so every consumer of
        // RecordMarkerG can rely on a non-null value.
        if (setting != null) {
            return setting;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private ConfigProviderG(ConfigModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<RecordMarkerG> create(ConfigModule module) {
        return new ConfigProviderG(module);
    }
}
