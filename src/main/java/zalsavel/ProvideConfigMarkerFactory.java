package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

/**
 * Supplies ConfigMarker from ConfigModule.provideViewerSettingsStore on every get() call, with no caching of its own.
 */
public final class ProvideConfigMarkerFactory implements Provider<ConfigMarker> {
  private final ConfigModule module;

  @Override
  public ConfigMarker get() {
    ConfigMarker result = module.provideViewerSettingsStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideConfigMarkerFactory(ConfigModule module) {
    this.module = module;
  }

  public static Provider<ConfigMarker> create(ConfigModule module) {
    return new ProvideConfigMarkerFactory(module);
  }
}
