/*
 * Provider that asks ConfigModule.provideFeatureConfig for a RecordMarkerG on each get and throws
 * NullPointerException instead of returning null. ServiceComponentImpl wraps it in DoubleCheck, so
 * the module runs only until the first successful call.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigRecordMarkerGProviderFactory implements Provider {
  private final ConfigModule module;

  @Override
  public final Object get() {
    RecordMarkerG provided = module.provideFeatureConfig();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return (RecordMarkerG) provided;
  }

  private ConfigRecordMarkerGProviderFactory(ConfigModule module) {
    assert module != null;
    this.module = module;
  }

  public static Provider<RecordMarkerG> create(ConfigModule module) {
    return new ConfigRecordMarkerGProviderFactory(module);
  }
}
