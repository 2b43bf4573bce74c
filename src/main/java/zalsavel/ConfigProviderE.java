package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigProviderE implements Provider<ThemeMarker> {
    private final ConfigModule module;

    @Override
    public final ThemeMarker get() {
        ThemeMarker setting = module.provideThemeMarker();
        // A null from provideThemeMarker becomes a NullPointerException, so every consumer of
        // ThemeMarker can rely on a non-null value.
        if (setting != null) {
            return setting;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private ConfigProviderE(ConfigModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<ThemeMarker> create(ConfigModule module) {
        return new ConfigProviderE(module);
    }
}
