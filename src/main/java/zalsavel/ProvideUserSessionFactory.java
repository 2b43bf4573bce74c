package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerG from ConfigModule.provideDisplaySettingsStore on every get() call, with no caching of its own.
 */
public final class ProvideUserSessionFactory implements Provider<RecordMarkerG> {
  private final ConfigModule module;

  @Override
  public RecordMarkerG get() {
    RecordMarkerG result = module.provideDisplaySettingsStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideUserSessionFactory(ConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerG> create(ConfigModule module) {
    return new ProvideUserSessionFactory(module);
  }
}
