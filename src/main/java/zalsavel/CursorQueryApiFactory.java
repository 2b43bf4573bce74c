package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * Supplies the repository manager's download repository as a CursorQueryApi (its flag and cursor
 * queries) from AppServiceModule.provideDownloadRepository on every get() call, with no caching of
 * its own.
 */
public final class CursorQueryApiFactory implements Provider<CursorQueryApi> {
  private final AppServiceModule module;

  @Override
  public CursorQueryApi get() {
    CursorQueryApi result = (CursorQueryApi) module.provideDownloadRepository();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private CursorQueryApiFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<CursorQueryApi> create(AppServiceModule module) {
    return new CursorQueryApiFactory(module);
  }
}
