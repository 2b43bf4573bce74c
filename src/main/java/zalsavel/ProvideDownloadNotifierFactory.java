package zalsavel;

import com.zalsavel.mangarock.android.injection.module.MiscModule;
import javax.inject.Provider;

/**
 * Supplies DownloadNotifier from MiscModule.provideDownloadNotifier on every get() call, with no caching of its own.
 */
public final class ProvideDownloadNotifierFactory implements Provider<DownloadNotifier> {
  private final MiscModule module;

  @Override
  public DownloadNotifier get() {
    DownloadNotifier result = module.provideDownloadNotifier();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideDownloadNotifierFactory(MiscModule module) {
    this.module = module;
  }

  public static Provider<DownloadNotifier> create(MiscModule module) {
    return new ProvideDownloadNotifierFactory(module);
  }
}
