package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

/**
 * Supplies ThemeMarker from ConfigModule.provideThemeMarker on every get() call, with no caching of its own.
 */
public final class ProvideThemeMarkerFactory implements Provider<ThemeMarker> {
  private final ConfigModule module;

  @Override
  public ThemeMarker get() {
    ThemeMarker result = module.provideThemeMarker();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideThemeMarkerFactory(ConfigModule module) {
    this.module = module;
  }

  public static Provider<ThemeMarker> create(ConfigModule module) {
    return new ProvideThemeMarkerFactory(module);
  }
}
