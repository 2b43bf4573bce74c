/*
 * Provider that asks ConfigModule.provideUserConfig for a RecordMarkerC on each get and throws
 * NullPointerException instead of returning null. ServiceComponentImpl wraps it in DoubleCheck and
 * shares it with two members injectors.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigRecordMarkerCProviderFactory implements Provider {
  private final ConfigModule module;

  @Override
  public final Object get() {
    RecordMarkerC provided = module.provideUserConfig();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return (RecordMarkerC) provided;
  }

  private ConfigRecordMarkerCProviderFactory(ConfigModule module) {
    assert module != null;
    this.module = module;
  }

  public static Provider<RecordMarkerC> create(ConfigModule module) {
    return new ConfigRecordMarkerCProviderFactory(module);
  }
}
