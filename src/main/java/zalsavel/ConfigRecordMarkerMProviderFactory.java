/*
 * Provider that asks ConfigModule.provideStoreConfig for a RecordMarkerM on each get and throws
 * NullPointerException instead of returning null. ServiceComponentImpl wraps it in DoubleCheck and
 * hands out the cached value from getStatsTracker.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigRecordMarkerMProviderFactory implements Provider {
  private final ConfigModule module;

  @Override
  public final Object get() {
    RecordMarkerM provided = module.provideStoreConfig();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return (RecordMarkerM) provided;
  }

  private ConfigRecordMarkerMProviderFactory(ConfigModule module) {
    assert module != null;
    this.module = module;
  }

  public static Provider<RecordMarkerM> create(ConfigModule module) {
    return new ConfigRecordMarkerMProviderFactory(module);
  }
}
