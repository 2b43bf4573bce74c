package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * Supplies MangaDatabase from AppServiceModule.provideMangaRepository on every get() call, with no caching of its own.
 */
public final class MangaDatabaseFactory implements Provider<MangaDatabase> {
  private final AppServiceModule module;

  @Override
  public MangaDatabase get() {
    MangaDatabase result = module.provideMangaRepository();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private MangaDatabaseFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<MangaDatabase> create(AppServiceModule module) {
    return new MangaDatabaseFactory(module);
  }
}
