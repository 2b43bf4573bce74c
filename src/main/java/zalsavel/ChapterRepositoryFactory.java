package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * Supplies ChapterRepository from AppServiceModule.provideChapterRepository on every get() call, with no caching of its own.
 */
public final class ChapterRepositoryFactory implements Provider<ChapterRepository> {
  private final AppServiceModule module;

  @Override
  public ChapterRepository get() {
    ChapterRepository result = module.provideChapterRepository();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ChapterRepositoryFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<ChapterRepository> create(AppServiceModule module) {
    return new ChapterRepositoryFactory(module);
  }
}
