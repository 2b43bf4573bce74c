package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigProviderG2 implements Provider<ListMarker> {
    private final ConfigModule module;

    @Override
    public final ListMarker get() {
        ListMarker setting = module.provideListMarker();
        // A null from provideListMarker becomes a NullPointerException, so every consumer of
        // ListMarker can rely on a non-null value.
        if (setting != null) {
            return setting;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private ConfigProviderG2(ConfigModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<ListMarker> create(ConfigModule module) {
        return new ConfigProviderG2(module);
    }
}
