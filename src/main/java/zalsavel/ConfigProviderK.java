package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigProviderK implements Provider<RecordMarkerK> {
    private final ConfigModule module;

    @Override
    public final RecordMarkerK get() {
        RecordMarkerK setting = module.provideConfigStore();
        // A null from provideConfigStore becomes a NullPointerException, so every consumer of
        // RecordMarkerK can rely on a non-null value.
        if (setting != null) {
            return setting;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private ConfigProviderK(ConfigModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<RecordMarkerK> create(ConfigModule module) {
        return new ConfigProviderK(module);
    }
}
