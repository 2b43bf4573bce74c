package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerK from ConfigModule.provideConfigStore on every get() call, with no caching of its own.
 */
public final class ProvideCacheConfigFactory implements Provider<RecordMarkerK> {
  private final ConfigModule module;

  @Override
  public RecordMarkerK get() {
    RecordMarkerK result = module.provideConfigStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideCacheConfigFactory(ConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerK> create(ConfigModule module) {
    return new ProvideCacheConfigFactory(module);
  }
}
