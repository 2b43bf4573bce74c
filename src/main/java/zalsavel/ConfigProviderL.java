package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;

public final class ConfigProviderL implements Provider3<RecordMarkerL> {
    private final ConfigModule module;

    @Override
    public final RecordMarkerL get() {
        RecordMarkerL setting = module.provideConfigA4();
        // A null from provideConfigA4 becomes a NullPointerException, so every consumer of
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

    public static Provider3<RecordMarkerL> create(ConfigModule module) {
        return new ConfigProviderL(module);
    }
}
