package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigProviderF implements Provider<RecordMarkerF> {
    private final ConfigModule module;

    @Override
    public final RecordMarkerF get() {
        RecordMarkerF setting = module.provideGeneralSettingsStore();
        // A null from provideGeneralSettingsStore becomes a NullPointerException, so every consumer of
        // RecordMarkerF can rely on a non-null value.
        if (setting != null) {
            return setting;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private ConfigProviderF(ConfigModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<RecordMarkerF> create(ConfigModule module) {
        return new ConfigProviderF(module);
    }
}
