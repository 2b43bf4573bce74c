package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

/**
 * Supplies SyncSettingsMarker from ConfigModule.provideSyncSettingsMarker on every get() call, with no caching of its own.
 */
public final class ProvideSyncSettingsMarkerFactory implements Provider<SyncSettingsMarker> {
  private final ConfigModule module;

  @Override
  public SyncSettingsMarker get() {
    SyncSettingsMarker result = module.provideSyncSettingsMarker();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideSyncSettingsMarkerFactory(ConfigModule module) {
    this.module = module;
  }

  public static Provider<SyncSettingsMarker> create(ConfigModule module) {
    return new ProvideSyncSettingsMarkerFactory(module);
  }
}
