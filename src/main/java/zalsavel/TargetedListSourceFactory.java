package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * Supplies TargetedListSource from AppServiceModule.provideTargetedListSource on every get() call, with no caching of its own.
 */
public final class TargetedListSourceFactory implements Provider<TargetedListSource> {
  private final AppServiceModule module;

  @Override
  public TargetedListSource get() {
    TargetedListSource result = module.provideTargetedListSource();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private TargetedListSourceFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<TargetedListSource> create(AppServiceModule module) {
    return new TargetedListSourceFactory(module);
  }
}
