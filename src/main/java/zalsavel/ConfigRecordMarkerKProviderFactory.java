/*
 * Provider that asks ConfigModule.provideRemoteConfig for a RecordMarkerK on each get and throws
 * NullPointerException instead of returning null. ServiceComponentImpl wraps it in DoubleCheck, so
 * the module runs only until the first successful call.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigRecordMarkerKProviderFactory implements Provider {
  private final ConfigModule module;

  @Override
  public final Object get() {
    RecordMarkerK provided = module.provideRemoteConfig();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return (RecordMarkerK) provided;
  }

  private ConfigRecordMarkerKProviderFactory(ConfigModule module) {
    assert module != null;
    this.module = module;
  }

  public static Provider<RecordMarkerK> create(ConfigModule module) {
    return new ConfigRecordMarkerKProviderFactory(module);
  }
}
