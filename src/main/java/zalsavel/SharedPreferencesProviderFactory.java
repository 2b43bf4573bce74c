/*
 * Provider that returns the SharedPreferences from AppContextModule.getPreferences on every get
 * and throws NullPointerException if the module gives null. AppComponentImpl2 wraps it in
 * DoubleCheck, so the module call happens on the first getSharedPreferences and that result is
 * reused afterward.
 */
package zalsavel;

import android.content.SharedPreferences;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;
import javax.inject.Provider;

public final class SharedPreferencesProviderFactory implements Provider {
  private final AppContextModule module;

  @Override
  public final Object get() {
    SharedPreferences provided = module.getPreferences();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return (SharedPreferences) provided;
  }

  private SharedPreferencesProviderFactory(AppContextModule module) {
    assert module != null;
    this.module = module;
  }

  public static Provider<SharedPreferences> create(AppContextModule module) {
    return new SharedPreferencesProviderFactory(module);
  }
}
