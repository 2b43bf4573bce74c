/*
 * Provider that returns the AppPrefs from ConfigModule.provideNetworkConfig on each get and
 * rejects a null result with a NullPointerException. ServiceComponentImpl wraps it in DoubleCheck,
 * so the result of the first call is cached and reused.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;
import javax.inject.Provider;

public final class ConfigAppPrefsProviderFactory implements Provider {
  private final ConfigModule module;

  @Override
  public final Object get() {
    AppPrefs provided = module.provideNetworkConfig();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return (AppPrefs) provided;
  }

  private ConfigAppPrefsProviderFactory(ConfigModule module) {
    assert module != null;
    this.module = module;
  }

  public static Provider<AppPrefs> create(ConfigModule module) {
    return new ConfigAppPrefsProviderFactory(module);
  }
}
