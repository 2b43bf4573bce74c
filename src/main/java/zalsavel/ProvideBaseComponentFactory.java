package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

/**
 * Supplies BaseComponent from ServiceModule.getAppComponent on every get() call, with no caching of its own.
 */
public final class ProvideBaseComponentFactory implements Provider<BaseComponent> {
  private final ServiceModule module;

  @Override
  public BaseComponent get() {
    BaseComponent result = module.getAppComponent();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideBaseComponentFactory(ServiceModule module) {
    this.module = module;
  }

  public static Provider<BaseComponent> create(ServiceModule module) {
    return new ProvideBaseComponentFactory(module);
  }
}
