package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerH from AppConfigModule.provideFavoritesSettingsStore on every get() call, with no caching of its own.
 */
public final class RecordMarkerHFactory implements Provider<RecordMarkerH> {
  private final AppConfigModule module;

  @Override
  public RecordMarkerH get() {
    RecordMarkerH result = module.provideFavoritesSettingsStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private RecordMarkerHFactory(AppConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerH> create(AppConfigModule module) {
    return new RecordMarkerHFactory(module);
  }
}
