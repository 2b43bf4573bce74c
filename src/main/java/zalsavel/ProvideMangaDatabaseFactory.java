package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

/**
 * Supplies MangaDatabase from ServiceModule.getChapterRepository on every get() call, with no caching of its own.
 */
public final class ProvideMangaDatabaseFactory implements Provider<MangaDatabase> {
  private final ServiceModule module;

  @Override
  public MangaDatabase get() {
    MangaDatabase result = module.getChapterRepository();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideMangaDatabaseFactory(ServiceModule module) {
    this.module = module;
  }

  public static Provider<MangaDatabase> create(ServiceModule module) {
    return new ProvideMangaDatabaseFactory(module);
  }
}
