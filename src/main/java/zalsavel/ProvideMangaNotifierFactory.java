package zalsavel;

import com.zalsavel.mangarock.android.injection.module.MiscModule;
import javax.inject.Provider;

/**
 * Supplies MangaNotifier from MiscModule.provideMangaNotifier on every get() call, with no caching of its own.
 */
public final class ProvideMangaNotifierFactory implements Provider<MangaNotifier> {
  private final MiscModule module;

  @Override
  public MangaNotifier get() {
    MangaNotifier result = module.provideMangaNotifier();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideMangaNotifierFactory(MiscModule module) {
    this.module = module;
  }

  public static Provider<MangaNotifier> create(MiscModule module) {
    return new ProvideMangaNotifierFactory(module);
  }
}
