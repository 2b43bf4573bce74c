package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigProviderH implements Provider<RecordMarkerH> {
    private final ConfigModule module;

    @Override
    public final RecordMarkerH get() {
        RecordMarkerH setting = module.provideFavoritesSettingsStore();
        // A null from provideFavoritesSettingsStore becomes a NullPointerException, so every consumer of
        // RecordMarkerH can rely on a non-null value.
        if (setting != null) {
            return setting;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private ConfigProviderH(ConfigModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<RecordMarkerH> create(ConfigModule module) {
        return new ConfigProviderH(module);
    }
}
