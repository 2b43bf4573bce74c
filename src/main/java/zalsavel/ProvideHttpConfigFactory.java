package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerE from ConfigModule.provideNetworkSettingsStore on every get() call, with no caching of its own.
 */
public final class ProvideHttpConfigFactory implements Provider<RecordMarkerE> {
  private final ConfigModule module;

  @Override
  public RecordMarkerE get() {
    RecordMarkerE result = module.provideNetworkSettingsStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideHttpConfigFactory(ConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerE> create(ConfigModule module) {
    return new ProvideHttpConfigFactory(module);
  }
}
