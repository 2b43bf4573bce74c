package zalsavel;

import com.zalsavel.mangarock.android.injection.module.MiscModule;
import javax.inject.Provider;

/**
 * Supplies Refreshable from MiscModule.provideRefreshable on every get() call, with no caching of its own.
 */
public final class ProvideRefreshableFactory implements Provider<Refreshable> {
  private final MiscModule module;

  @Override
  public Refreshable get() {
    Refreshable result = module.provideRefreshable();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideRefreshableFactory(MiscModule module) {
    this.module = module;
  }

  public static Provider<Refreshable> create(MiscModule module) {
    return new ProvideRefreshableFactory(module);
  }
}
