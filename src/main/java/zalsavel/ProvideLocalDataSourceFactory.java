package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

/**
 * Supplies LocalDataSource from ServiceModule.getClockHelper on every get() call, with no caching of its own.
 */
public final class ProvideLocalDataSourceFactory implements Provider<LocalDataSource> {
  private final ServiceModule module;

  @Override
  public LocalDataSource get() {
    LocalDataSource result = module.getClockHelper();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideLocalDataSourceFactory(ServiceModule module) {
    this.module = module;
  }

  public static Provider<LocalDataSource> create(ServiceModule module) {
    return new ProvideLocalDataSourceFactory(module);
  }
}
