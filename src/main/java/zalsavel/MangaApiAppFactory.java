package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * Supplies MangaApi from AppServiceModule.provideMangaRockApi on every get() call, with no caching of its own.
 */
public final class MangaApiAppFactory implements Provider<MangaApi> {
  private final AppServiceModule module;

  @Override
  public MangaApi get() {
    MangaApi result = module.provideMangaRockApi();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private MangaApiAppFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<MangaApi> create(AppServiceModule module) {
    return new MangaApiAppFactory(module);
  }
}
