package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerC from AppConfigModule.provideAppSettingsStore on every get() call, with no caching of its own.
 */
public final class RecordMarkerCFactory implements Provider<RecordMarkerC> {
  private final AppConfigModule module;

  @Override
  public RecordMarkerC get() {
    RecordMarkerC result = module.provideAppSettingsStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private RecordMarkerCFactory(AppConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerC> create(AppConfigModule module) {
    return new RecordMarkerCFactory(module);
  }
}
