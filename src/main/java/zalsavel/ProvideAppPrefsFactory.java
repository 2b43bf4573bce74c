package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

/**
 * Supplies AppPrefs from ConfigModule.provideVersionSettings on every get() call, with no caching of its own.
 */
public final class ProvideAppPrefsFactory implements Provider<AppPrefs> {
  private final ConfigModule module;

  @Override
  public AppPrefs get() {
    AppPrefs result = module.provideVersionSettings();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideAppPrefsFactory(ConfigModule module) {
    this.module = module;
  }

  public static Provider<AppPrefs> create(ConfigModule module) {
    return new ProvideAppPrefsFactory(module);
  }
}
