package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

/**
 * Supplies MangaSourceStore from ServiceModule.getMangaRepository on every get() call, with no caching of its own.
 */
public final class ProvideMangaSourceStoreFactory implements Provider<MangaSourceStore> {
  private final ServiceModule module;

  @Override
  public MangaSourceStore get() {
    MangaSourceStore result = module.getMangaRepository();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideMangaSourceStoreFactory(ServiceModule module) {
    this.module = module;
  }

  public static Provider<MangaSourceStore> create(ServiceModule module) {
    return new ProvideMangaSourceStoreFactory(module);
  }
}
