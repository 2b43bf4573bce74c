package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

/**
 * Supplies StorageLocator from ServiceModule.getBillingHelper on every get() call, with no caching of its own.
 */
public final class ProvideStorageLocatorFactory implements Provider<StorageLocator> {
  private final ServiceModule module;

  @Override
  public StorageLocator get() {
    StorageLocator result = module.getBillingHelper();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideStorageLocatorFactory(ServiceModule module) {
    this.module = module;
  }

  public static Provider<StorageLocator> create(ServiceModule module) {
    return new ProvideStorageLocatorFactory(module);
  }
}
