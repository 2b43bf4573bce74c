/*
 * Provider that returns the PackageManager from AppContextModule.getPackageManager on each get and
 * throws NullPointerException when the module returns null. AppComponentImpl2 wraps it in
 * DoubleCheck, so getPackageManager calls the module once and then reuses that result.
 */
package zalsavel;

import android.content.pm.PackageManager;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;
import javax.inject.Provider;

public final class PackageManagerProviderFactory implements Provider {
  private final AppContextModule module;

  @Override
  public final Object get() {
    PackageManager provided = module.getPackageManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return (PackageManager) provided;
  }

  private PackageManagerProviderFactory(AppContextModule module) {
    assert module != null;
    this.module = module;
  }

  public static Provider<PackageManager> create(AppContextModule module) {
    return new PackageManagerProviderFactory(module);
  }
}
