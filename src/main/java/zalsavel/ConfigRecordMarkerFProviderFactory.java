/*
 * Provider that asks ConfigModule.provideImageConfig for a RecordMarkerF on each get and throws
 * NullPointerException instead of returning null. ServiceComponentImpl wraps it in DoubleCheck, so
 * the module runs only until the first successful call.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigRecordMarkerFProviderFactory implements Provider {
  private final ConfigModule module;

  @Override
  public final Object get() {
    RecordMarkerF provided = module.provideImageConfig();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return (RecordMarkerF) provided;
  }

  private ConfigRecordMarkerFProviderFactory(ConfigModule module) {
    assert module != null;
    this.module = module;
  }

  public static Provider<RecordMarkerF> create(ConfigModule module) {
    return new ConfigRecordMarkerFProviderFactory(module);
  }
}
