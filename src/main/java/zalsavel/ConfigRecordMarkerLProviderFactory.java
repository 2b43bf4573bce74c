/*
 * Provider that asks ConfigModule.provideTrackingConfig for a RecordMarkerL on each get and throws
 * NullPointerException instead of returning null. ServiceComponentImpl wraps it in DoubleCheck and
 * also feeds it to the SimpleHttpClient injector.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigRecordMarkerLProviderFactory implements Provider {
  private final ConfigModule module;

  @Override
  public final Object get() {
    RecordMarkerL provided = module.provideTrackingConfig();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return (RecordMarkerL) provided;
  }

  private ConfigRecordMarkerLProviderFactory(ConfigModule module) {
    assert module != null;
    this.module = module;
  }

  public static Provider<RecordMarkerL> create(ConfigModule module) {
    return new ConfigRecordMarkerLProviderFactory(module);
  }
}
