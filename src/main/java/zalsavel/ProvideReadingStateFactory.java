package zalsavel;

import com.zalsavel.mangarock.android.injection.module.UIModule;
import javax.inject.Provider;

/**
 * Supplies ActivityNavigator from UIModule.getUiHelper on every get() call, with no caching of its own.
 */
public final class ProvideReadingStateFactory implements Provider<ActivityNavigator> {
  private final UIModule module;

  @Override
  public ActivityNavigator get() {
    ActivityNavigator result = module.getUiHelper();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideReadingStateFactory(UIModule module) {
    this.module = module;
  }

  public static Provider<ActivityNavigator> create(UIModule module) {
    return new ProvideReadingStateFactory(module);
  }
}
