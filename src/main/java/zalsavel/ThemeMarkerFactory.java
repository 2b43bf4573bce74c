package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import javax.inject.Provider;

/**
 * Supplies ThemeMarker from AppConfigModule.provideThemeMarker on every get() call, with no caching of its own.
 */
public final class ThemeMarkerFactory implements Provider<ThemeMarker> {
  private final AppConfigModule module;

  @Override
  public ThemeMarker get() {
    ThemeMarker result = module.provideThemeMarker();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ThemeMarkerFactory(AppConfigModule module) {
    this.module = module;
  }

  public static Provider<ThemeMarker> create(AppConfigModule module) {
    return new ThemeMarkerFactory(module);
  }
}
