/*
 * Provider that asks ConfigModule.provideReaderConfig for a RecordMarkerH on each get and throws
 * NullPointerException instead of returning null. ServiceComponentImpl wraps it in DoubleCheck, so
 * the module runs only until the first successful call.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigRecordMarkerHProviderFactory implements Provider {
  private final ConfigModule module;

  @Override
  public final Object get() {
    RecordMarkerH provided = module.provideReaderConfig();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return (RecordMarkerH) provided;
  }

  private ConfigRecordMarkerHProviderFactory(ConfigModule module) {
    assert module != null;
    this.module = module;
  }

  public static Provider<RecordMarkerH> create(ConfigModule module) {
    return new ConfigRecordMarkerHProviderFactory(module);
  }
}
