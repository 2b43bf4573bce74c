package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * Supplies MangaSpecificDataStore from AppServiceModule.provideMangaSpecificDataStore on every get() call, with no caching of its own.
 */
public final class MangaSpecificDataStoreFactory implements Provider<MangaSpecificDataStore> {
  private final AppServiceModule module;

  @Override
  public MangaSpecificDataStore get() {
    MangaSpecificDataStore result = module.provideMangaSpecificDataStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private MangaSpecificDataStoreFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<MangaSpecificDataStore> create(AppServiceModule module) {
    return new MangaSpecificDataStoreFactory(module);
  }
}
