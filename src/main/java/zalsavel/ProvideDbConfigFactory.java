package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerH from ConfigModule.provideFavoritesSettingsStore on every get() call, with no caching of its own.
 */
public final class ProvideDbConfigFactory implements Provider<RecordMarkerH> {
  private final ConfigModule module;

  @Override
  public RecordMarkerH get() {
    RecordMarkerH result = module.provideFavoritesSettingsStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideDbConfigFactory(ConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerH> create(ConfigModule module) {
    return new ProvideDbConfigFactory(module);
  }
}
