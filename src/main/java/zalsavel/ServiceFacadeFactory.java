package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * Supplies ServiceFacade from AppServiceModule.provideServiceFacade on every get() call, with no caching of its own.
 */
public final class ServiceFacadeFactory implements Provider<ServiceFacade> {
  private final AppServiceModule module;

  @Override
  public ServiceFacade get() {
    ServiceFacade result = module.provideServiceFacade();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ServiceFacadeFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<ServiceFacade> create(AppServiceModule module) {
    return new ServiceFacadeFactory(module);
  }
}
