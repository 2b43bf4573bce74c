package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

/**
 * Supplies MangaSpecificDataStore from ServiceModule.getRecentRepository on every get() call, with no caching of its own.
 */
public final class ProvideMangaSpecificDataStoreFactory implements Provider<MangaSpecificDataStore> {
  private final ServiceModule module;

  @Override
  public MangaSpecificDataStore get() {
    MangaSpecificDataStore result = module.getRecentRepository();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideMangaSpecificDataStoreFactory(ServiceModule module) {
    this.module = module;
  }

  public static Provider<MangaSpecificDataStore> create(ServiceModule module) {
    return new ProvideMangaSpecificDataStoreFactory(module);
  }
}
