package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppViewerModule;
import javax.inject.Provider;

/**
 * Supplies RxPreferences from AppViewerModule.providePreferenceStore on every get() call, with no caching of its own.
 */
public final class RxPreferencesFactory implements Provider<RxPreferences> {
  private final AppViewerModule module;

  @Override
  public RxPreferences get() {
    RxPreferences result = module.providePreferenceStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private RxPreferencesFactory(AppViewerModule module) {
    this.module = module;
  }

  public static Provider<RxPreferences> create(AppViewerModule module) {
    return new RxPreferencesFactory(module);
  }
}
