package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * Supplies DownloadRepository from AppServiceModule.provideDownloadRepository on every get() call, with no caching of its own.
 */
public final class DownloadRepositoryFactory implements Provider<DownloadRepository> {
  private final AppServiceModule module;

  @Override
  public DownloadRepository get() {
    DownloadRepository result = module.provideDownloadRepository();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private DownloadRepositoryFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<DownloadRepository> create(AppServiceModule module) {
    return new DownloadRepositoryFactory(module);
  }
}
