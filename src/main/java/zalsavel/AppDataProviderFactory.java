/*
 * Provider that returns the FileRef from AppContextModule.getFileCache, calling the module on
 * every get and turning a null result into a NullPointerException. AppComponentImpl2 wraps it in
 * DoubleCheck, so the first result is cached.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;
import javax.inject.Provider;

public final class AppDataProviderFactory implements Provider {
  private final AppContextModule module;

  @Override
  public final Object get() {
    FileRef provided = module.getFileCache();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return (FileRef) provided;
  }

  private AppDataProviderFactory(AppContextModule module) {
    assert module != null;
    this.module = module;
  }

  public static Provider<FileRef> create(AppContextModule module) {
    return new AppDataProviderFactory(module);
  }
}
