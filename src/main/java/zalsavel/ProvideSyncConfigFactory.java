package zalsavel;

import com.zalsavel.mangarock.android.injection.module.MiscModule;
import javax.inject.Provider;

/**
 * Supplies AppConfig from MiscModule.provideSyncQueue on every get() call, with no caching of its own.
 */
public final class ProvideSyncConfigFactory implements Provider<AppConfig> {
  private final MiscModule module;

  @Override
  public AppConfig get() {
    AppConfig result = module.provideSyncQueue();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideSyncConfigFactory(MiscModule module) {
    this.module = module;
  }

  public static Provider<AppConfig> create(MiscModule module) {
    return new ProvideSyncConfigFactory(module);
  }
}
