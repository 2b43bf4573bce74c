package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import javax.inject.Provider;

/**
 * Supplies ReaderMarker from AppConfigModule.provideReaderMarker on every get() call, with no caching of its own.
 */
public final class ReaderMarkerFactory implements Provider<ReaderMarker> {
  private final AppConfigModule module;

  @Override
  public ReaderMarker get() {
    ReaderMarker result = module.provideReaderMarker();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ReaderMarkerFactory(AppConfigModule module) {
    this.module = module;
  }

  public static Provider<ReaderMarker> create(AppConfigModule module) {
    return new ReaderMarkerFactory(module);
  }
}
