package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerJ from ConfigModule.provideNotificationSettingsStore on every get() call, with no caching of its own.
 */
public final class ProvideApiConfigFactory implements Provider<RecordMarkerJ> {
  private final ConfigModule module;

  @Override
  public RecordMarkerJ get() {
    RecordMarkerJ result = module.provideNotificationSettingsStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideApiConfigFactory(ConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerJ> create(ConfigModule module) {
    return new ProvideApiConfigFactory(module);
  }
}
