package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

/**
 * Supplies ServiceFacade from ServiceModule.getCacheManager on every get() call, with no caching of its own.
 */
public final class ProvideServiceFacadeFactory implements Provider<ServiceFacade> {
  private final ServiceModule module;

  @Override
  public ServiceFacade get() {
    ServiceFacade result = module.getCacheManager();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideServiceFacadeFactory(ServiceModule module) {
    this.module = module;
  }

  public static Provider<ServiceFacade> create(ServiceModule module) {
    return new ProvideServiceFacadeFactory(module);
  }
}
