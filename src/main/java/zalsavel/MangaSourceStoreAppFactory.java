package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * Supplies MangaSourceStore from AppServiceModule.provideMangaSourceRepository on every get() call, with no caching of its own.
 */
public final class MangaSourceStoreAppFactory implements Provider<MangaSourceStore> {
  private final AppServiceModule module;

  @Override
  public MangaSourceStore get() {
    MangaSourceStore result = module.provideMangaSourceRepository();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private MangaSourceStoreAppFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<MangaSourceStore> create(AppServiceModule module) {
    return new MangaSourceStoreAppFactory(module);
  }
}
