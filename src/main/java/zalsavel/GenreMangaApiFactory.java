package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * Supplies GenreMangaApi from AppServiceModule.provideGenreMangaApi on every get() call, with no caching of its own.
 */
public final class GenreMangaApiFactory implements Provider<GenreMangaApi> {
  private final AppServiceModule module;

  @Override
  public GenreMangaApi get() {
    GenreMangaApi result = module.provideGenreMangaApi();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private GenreMangaApiFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<GenreMangaApi> create(AppServiceModule module) {
    return new GenreMangaApiFactory(module);
  }
}
