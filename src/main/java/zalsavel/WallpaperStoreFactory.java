package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * Supplies WallpaperStore from AppServiceModule.provideWallpaperStore on every get() call, with no caching of its own.
 */
public final class WallpaperStoreFactory implements Provider<WallpaperStore> {
  private final AppServiceModule module;

  @Override
  public WallpaperStore get() {
    WallpaperStore result = module.provideWallpaperStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private WallpaperStoreFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<WallpaperStore> create(AppServiceModule module) {
    return new WallpaperStoreFactory(module);
  }
}
