package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;

/**
 * Wraps ConfigModule.provideStoreConfig() as the RecordMarkerM provider.
 */
public final class ConfigRecordMarkerMProviderFactory implements Provider3 {
  private final ConfigModule module;

  @Override
  public final Object get() {
    RecordMarkerM provided = module.provideStoreConfig();
    // A null from the module becomes a NullPointerException; callers never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return (RecordMarkerM) provided;
  }

  private ConfigRecordMarkerMProviderFactory(ConfigModule module) {
    assert module != null;
    this.module = module;
  }

  public static Provider3<RecordMarkerM> create(ConfigModule module) {
    return new ConfigRecordMarkerMProviderFactory(module);
  }
}
