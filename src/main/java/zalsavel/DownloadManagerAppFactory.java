package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * Supplies DownloadManager from AppServiceModule.provideChapterManager on every get() call, with no caching of its own.
 */
public final class DownloadManagerAppFactory implements Provider<DownloadManager> {
  private final AppServiceModule module;

  @Override
  public DownloadManager get() {
    DownloadManager result = module.provideChapterManager();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private DownloadManagerAppFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<DownloadManager> create(AppServiceModule module) {
    return new DownloadManagerAppFactory(module);
  }
}
