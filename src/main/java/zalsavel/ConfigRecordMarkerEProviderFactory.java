/*
 * Provider that asks ConfigModule.provideLoggingConfig for a RecordMarkerE on each get and throws
 * NullPointerException instead of returning null. ServiceComponentImpl wraps it in DoubleCheck and
 * also feeds it to the SimpleHttpClient injector.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigRecordMarkerEProviderFactory implements Provider {
  private final ConfigModule module;

  @Override
  public final Object get() {
    RecordMarkerE provided = module.provideLoggingConfig();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return (RecordMarkerE) provided;
  }

  private ConfigRecordMarkerEProviderFactory(ConfigModule module) {
    assert module != null;
    this.module = module;
  }

  public static Provider<RecordMarkerE> create(ConfigModule module) {
    return new ConfigRecordMarkerEProviderFactory(module);
  }
}
