package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerF from ConfigModule.provideGeneralSettingsStore on every get() call, with no caching of its own.
 */
public final class ProvideLoggingConfigFactory implements Provider<RecordMarkerF> {
  private final ConfigModule module;

  @Override
  public RecordMarkerF get() {
    RecordMarkerF result = module.provideGeneralSettingsStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideLoggingConfigFactory(ConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerF> create(ConfigModule module) {
    return new ProvideLoggingConfigFactory(module);
  }
}
