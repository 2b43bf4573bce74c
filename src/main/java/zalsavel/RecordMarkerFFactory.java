package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerF from AppConfigModule.provideGeneralSettingsStore on every get() call, with no caching of its own.
 */
public final class RecordMarkerFFactory implements Provider<RecordMarkerF> {
  private final AppConfigModule module;

  @Override
  public RecordMarkerF get() {
    RecordMarkerF result = module.provideGeneralSettingsStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private RecordMarkerFFactory(AppConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerF> create(AppConfigModule module) {
    return new RecordMarkerFFactory(module);
  }
}
