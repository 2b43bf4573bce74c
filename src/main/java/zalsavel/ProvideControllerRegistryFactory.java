package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

/**
 * Supplies ControllerRegistry from ServiceModule.getControllerManager on every get() call, with no caching of its own.
 */
public final class ProvideControllerRegistryFactory implements Provider<ControllerRegistry> {
  private final ServiceModule module;

  @Override
  public ControllerRegistry get() {
    ControllerRegistry result = module.getControllerManager();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideControllerRegistryFactory(ServiceModule module) {
    this.module = module;
  }

  public static Provider<ControllerRegistry> create(ServiceModule module) {
    return new ProvideControllerRegistryFactory(module);
  }
}
