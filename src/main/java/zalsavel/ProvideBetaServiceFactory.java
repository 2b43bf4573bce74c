package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

/**
 * Supplies BetaService from ServiceModule.getAnalyticsHelper on every get() call, with no caching of its own.
 */
public final class ProvideBetaServiceFactory implements Provider<BetaService> {
  private final ServiceModule module;

  @Override
  public BetaService get() {
    BetaService result = module.getAnalyticsHelper();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideBetaServiceFactory(ServiceModule module) {
    this.module = module;
  }

  public static Provider<BetaService> create(ServiceModule module) {
    return new ProvideBetaServiceFactory(module);
  }
}
