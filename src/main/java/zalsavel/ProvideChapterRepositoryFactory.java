package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

/**
 * Supplies ChapterRepository from ServiceModule.getPageRepository on every get() call, with no caching of its own.
 */
public final class ProvideChapterRepositoryFactory implements Provider<ChapterRepository> {
  private final ServiceModule module;

  @Override
  public ChapterRepository get() {
    ChapterRepository result = module.getPageRepository();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideChapterRepositoryFactory(ServiceModule module) {
    this.module = module;
  }

  public static Provider<ChapterRepository> create(ServiceModule module) {
    return new ProvideChapterRepositoryFactory(module);
  }
}
