/*
 * Wraps AppConfigModule's provideVersionSettings as a Provider of AppPrefs, calling the module
 * again on every get.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import javax.inject.Provider;

public final class AppConfigModuleFactory implements Provider<AppPrefs> {
  private final AppConfigModule appConfigModule;

  @Override
  public AppPrefs get() {
    AppPrefs result = appConfigModule.provideVersionSettings();
    // A null from the module becomes a NullPointerException here instead of reaching the caller.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private AppConfigModuleFactory(AppConfigModule appConfigModule) {
    this.appConfigModule = appConfigModule;
  }

  /**
   * Only stores the module; the module is first called on get.
   */
  public static Provider<AppPrefs> create(AppConfigModule appConfigModule) {
    return new AppConfigModuleFactory(appConfigModule);
  }
}
