package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import javax.inject.Provider;

/**
 * Supplies ConfigMarker from AppConfigModule.provideViewerSettingsStore on every get() call, with no caching of its own.
 */
public final class ConfigMarkerFactory implements Provider<ConfigMarker> {
  private final AppConfigModule module;

  @Override
  public ConfigMarker get() {
    ConfigMarker result = module.provideViewerSettingsStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ConfigMarkerFactory(AppConfigModule module) {
    this.module = module;
  }

  public static Provider<ConfigMarker> create(AppConfigModule module) {
    return new ConfigMarkerFactory(module);
  }
}
