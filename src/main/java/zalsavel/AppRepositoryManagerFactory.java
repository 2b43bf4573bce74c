package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;
import javax.inject.Provider;

/**
 * Supplies AppRepositoryManager from AppServiceModule.provideAppRepositoryManager on every get() call, with no caching of its own.
 */
public final class AppRepositoryManagerFactory implements Provider<AppRepositoryManager> {
  private final AppServiceModule module;

  @Override
  public AppRepositoryManager get() {
    AppRepositoryManager result = module.provideAppRepositoryManager();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private AppRepositoryManagerFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<AppRepositoryManager> create(AppServiceModule module) {
    return new AppRepositoryManagerFactory(module);
  }
}
