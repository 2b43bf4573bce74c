package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerC from ConfigModule.provideAppSettingsStore on every get() call, with no caching of its own.
 */
public final class ProvideClientSettingsFactory implements Provider<RecordMarkerC> {
  private final ConfigModule module;

  @Override
  public RecordMarkerC get() {
    RecordMarkerC result = module.provideAppSettingsStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideClientSettingsFactory(ConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerC> create(ConfigModule module) {
    return new ProvideClientSettingsFactory(module);
  }
}
