package zalsavel;

import com.zalsavel.mangarock.android.injection.module.MiscModule;
import javax.inject.Provider;

/**
 * Supplies MangaInfoRecorder from MiscModule.provideAnalytics on every get() call, with no caching of its own.
 */
public final class ProvideMangaInfoRecorderFactory implements Provider<MangaInfoRecorder> {
  private final MiscModule module;

  @Override
  public MangaInfoRecorder get() {
    MangaInfoRecorder result = module.provideAnalytics();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideMangaInfoRecorderFactory(MiscModule module) {
    this.module = module;
  }

  public static Provider<MangaInfoRecorder> create(MiscModule module) {
    return new ProvideMangaInfoRecorderFactory(module);
  }
}
