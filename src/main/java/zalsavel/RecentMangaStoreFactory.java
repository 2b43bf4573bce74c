package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * Supplies RecentMangaStore from AppServiceModule.provideRecentMangaStore on every get() call, with no caching of its own.
 */
public final class RecentMangaStoreFactory implements Provider<RecentMangaStore> {
  private final AppServiceModule module;

  @Override
  public RecentMangaStore get() {
    RecentMangaStore result = module.provideRecentMangaStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private RecentMangaStoreFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<RecentMangaStore> create(AppServiceModule module) {
    return new RecentMangaStoreFactory(module);
  }
}
