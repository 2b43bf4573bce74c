package zalsavel;

import com.zalsavel.mangarock.android.injection.module.MiscModule;
import javax.inject.Provider;

/**
 * Supplies LifecycleListener from MiscModule.provideUserPropertyListener on every get() call, with no caching of its own.
 */
public final class ProvideLifecycleListenerFactory implements Provider<LifecycleListener> {
  private final MiscModule module;

  @Override
  public LifecycleListener get() {
    LifecycleListener result = module.provideUserPropertyListener();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideLifecycleListenerFactory(MiscModule module) {
    this.module = module;
  }

  public static Provider<LifecycleListener> create(MiscModule module) {
    return new ProvideLifecycleListenerFactory(module);
  }
}
