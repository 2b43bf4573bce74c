package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ServiceModule;
import javax.inject.Provider;

/**
 * Supplies NameIdMapper from ServiceModule.provideDownloadService on every get() call, with no caching of its own.
 */
public final class RepositoryFactory implements Provider<NameIdMapper> {
  private final ServiceModule module;

  @Override
  public NameIdMapper get() {
    NameIdMapper result = module.provideDownloadService();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private RepositoryFactory(ServiceModule module) {
    this.module = module;
  }

  public static Provider<NameIdMapper> create(ServiceModule module) {
    return new RepositoryFactory(module);
  }
}
