package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

/**
 * Supplies MangaApi from ServiceModule.getStorageHelper on every get() call, with no caching of its own.
 */
public final class ProvideMangaApiFactory implements Provider<MangaApi> {
  private final ServiceModule module;

  @Override
  public MangaApi get() {
    MangaApi result = module.getStorageHelper();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideMangaApiFactory(ServiceModule module) {
    this.module = module;
  }

  public static Provider<MangaApi> create(ServiceModule module) {
    return new ProvideMangaApiFactory(module);
  }
}
