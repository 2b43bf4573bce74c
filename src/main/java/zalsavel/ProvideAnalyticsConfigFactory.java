package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerL from ConfigModule.provideSettingsGroup on every get() call, with no caching of its own.
 */
public final class ProvideAnalyticsConfigFactory implements Provider<RecordMarkerL> {
  private final ConfigModule module;

  @Override
  public RecordMarkerL get() {
    RecordMarkerL result = module.provideSettingsGroup();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideAnalyticsConfigFactory(ConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerL> create(ConfigModule module) {
    return new ProvideAnalyticsConfigFactory(module);
  }
}
