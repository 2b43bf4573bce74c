package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * Supplies PreferenceFlagsApi from AppServiceModule.providePreferenceFlagsApi on every get() call, with no caching of its own.
 */
public final class PreferenceFlagsApiFactory implements Provider<PreferenceFlagsApi> {
  private final AppServiceModule module;

  @Override
  public PreferenceFlagsApi get() {
    PreferenceFlagsApi result = module.providePreferenceFlagsApi();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private PreferenceFlagsApiFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<PreferenceFlagsApi> create(AppServiceModule module) {
    return new PreferenceFlagsApiFactory(module);
  }
}
