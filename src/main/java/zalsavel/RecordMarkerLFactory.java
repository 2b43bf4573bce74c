package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerL from AppConfigModule.provideSettingsGroup on every get() call, with no caching of its own.
 */
public final class RecordMarkerLFactory implements Provider<RecordMarkerL> {
  private final AppConfigModule module;

  @Override
  public RecordMarkerL get() {
    RecordMarkerL result = module.provideSettingsGroup();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private RecordMarkerLFactory(AppConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerL> create(AppConfigModule module) {
    return new RecordMarkerLFactory(module);
  }
}
