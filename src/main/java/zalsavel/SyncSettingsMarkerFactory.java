package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import javax.inject.Provider;

/**
 * Supplies SyncSettingsMarker from AppConfigModule.provideSyncSettingsMarker on every get() call, with no caching of its own.
 */
public final class SyncSettingsMarkerFactory implements Provider<SyncSettingsMarker> {
  private final AppConfigModule module;

  @Override
  public SyncSettingsMarker get() {
    SyncSettingsMarker result = module.provideSyncSettingsMarker();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private SyncSettingsMarkerFactory(AppConfigModule module) {
    this.module = module;
  }

  public static Provider<SyncSettingsMarker> create(AppConfigModule module) {
    return new SyncSettingsMarkerFactory(module);
  }
}
