package zalsavel;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import com.zalsavel.mangarock.android.injection.module.AppViewerModule;
import javax.inject.Provider;

/**
 * Supplies RxSharedPreferences from AppViewerModule.providePreferenceStore on every get() call, with no caching of its own.
 */
public final class RxPreferencesFactory implements Provider<RxSharedPreferences> {
  private final AppViewerModule module;

  @Override
  public RxSharedPreferences get() {
    RxSharedPreferences result = module.providePreferenceStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private RxPreferencesFactory(AppViewerModule module) {
    this.module = module;
  }

  public static Provider<RxSharedPreferences> create(AppViewerModule module) {
    return new RxPreferencesFactory(module);
  }
}
