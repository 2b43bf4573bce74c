/*
 * Wraps AppConfigModule's provideUserSettingsStore as a Provider of UserPrefs. Nothing is cached,
 * so each get calls the module again.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import javax.inject.Provider;

public final class AppConfigModuleValueFactory implements Provider<UserPrefs> {
  private final AppConfigModule appConfigModule;

  @Override
  public UserPrefs get() {
    UserPrefs result = appConfigModule.provideUserSettingsStore();
    // A null result is rejected with NullPointerException instead of being returned.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private AppConfigModuleValueFactory(AppConfigModule appConfigModule) {
    this.appConfigModule = appConfigModule;
  }

  /**
   * Only stores the module; the module is first called on get.
   */
  public static Provider<UserPrefs> create(AppConfigModule appConfigModule) {
    return new AppConfigModuleValueFactory(appConfigModule);
  }
}
