/*
 * Provider that asks ConfigModule.provideAdConfig for a RecordMarkerA on each get and throws
 * NullPointerException instead of returning null. ServiceComponentImpl wraps it in DoubleCheck, so
 * the module runs only until the first successful call.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigRecordMarkerAProviderFactory implements Provider {
  private final ConfigModule module;

  @Override
  public final Object get() {
    RecordMarkerA provided = module.provideAdConfig();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return (RecordMarkerA) provided;
  }

  private ConfigRecordMarkerAProviderFactory(ConfigModule module) {
    assert module != null;
    this.module = module;
  }

  public static Provider<RecordMarkerA> create(ConfigModule module) {
    return new ConfigRecordMarkerAProviderFactory(module);
  }
}
