package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * Supplies BillingService from AppServiceModule.provideBillingService on every get() call, with no caching of its own.
 */
public final class BillingServiceFactory implements Provider<BillingService> {
  private final AppServiceModule module;

  @Override
  public BillingService get() {
    BillingService result = module.provideBillingService();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private BillingServiceFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<BillingService> create(AppServiceModule module) {
    return new BillingServiceFactory(module);
  }
}
