package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

/**
 * Supplies DownloadManager from ServiceModule.getNetworkHelper on every get() call, with no caching of its own.
 */
public final class ProvideDownloadManagerFactory implements Provider<DownloadManager> {
  private final ServiceModule module;

  @Override
  public DownloadManager get() {
    DownloadManager result = module.getNetworkHelper();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideDownloadManagerFactory(ServiceModule module) {
    this.module = module;
  }

  public static Provider<DownloadManager> create(ServiceModule module) {
    return new ProvideDownloadManagerFactory(module);
  }
}
