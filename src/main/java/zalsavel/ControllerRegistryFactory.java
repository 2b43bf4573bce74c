package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * Supplies ControllerRegistry from AppServiceModule.provideAppComponent on every get() call, with no caching of its own.
 */
public final class ControllerRegistryFactory implements Provider<ControllerRegistry> {
  private final AppServiceModule module;

  @Override
  public ControllerRegistry get() {
    ControllerRegistry result = module.provideAppComponent();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ControllerRegistryFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<ControllerRegistry> create(AppServiceModule module) {
    return new ControllerRegistryFactory(module);
  }
}
