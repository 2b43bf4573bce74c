/*
 * Provider that asks ConfigModule.provideDeviceConfig for a RecordMarkerD on each get and throws
 * NullPointerException instead of returning null. ServiceComponentImpl wraps it in DoubleCheck and
 * hands out the cached value from getNetworkClient.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigRecordMarkerDProviderFactory implements Provider {
  private final ConfigModule module;

  @Override
  public final Object get() {
    RecordMarkerD provided = module.provideDeviceConfig();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return (RecordMarkerD) provided;
  }

  private ConfigRecordMarkerDProviderFactory(ConfigModule module) {
    assert module != null;
    this.module = module;
  }

  public static Provider<RecordMarkerD> create(ConfigModule module) {
    return new ConfigRecordMarkerDProviderFactory(module);
  }
}
