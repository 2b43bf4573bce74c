package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * Supplies UserAccountManager from AppServiceModule.provideUserSession on every get() call, with no caching of its own.
 */
public final class UserAccountManagerFactory implements Provider<UserAccountManager> {
  private final AppServiceModule module;

  @Override
  public UserAccountManager get() {
    UserAccountManager result = module.provideUserSession();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private UserAccountManagerFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<UserAccountManager> create(AppServiceModule module) {
    return new UserAccountManagerFactory(module);
  }
}
