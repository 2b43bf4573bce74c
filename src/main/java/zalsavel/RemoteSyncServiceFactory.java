package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * Supplies RemoteSyncService from AppServiceModule.provideRemoteSyncService on every get() call, with no caching of its own.
 */
public final class RemoteSyncServiceFactory implements Provider<RemoteSyncService> {
  private final AppServiceModule module;

  @Override
  public RemoteSyncService get() {
    RemoteSyncService result = module.provideRemoteSyncService();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private RemoteSyncServiceFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<RemoteSyncService> create(AppServiceModule module) {
    return new RemoteSyncServiceFactory(module);
  }
}
