package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigProviderJ implements Provider<RecordMarkerJ> {
    private final ConfigModule module;

    @Override
    public final RecordMarkerJ get() {
        RecordMarkerJ setting = module.provideNotificationSettingsStore();
        // A null from provideNotificationSettingsStore becomes a NullPointerException, so every consumer of
        // RecordMarkerJ can rely on a non-null value.
        if (setting != null) {
            return setting;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private ConfigProviderJ(ConfigModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<RecordMarkerJ> create(ConfigModule module) {
        return new ConfigProviderJ(module);
    }
}
