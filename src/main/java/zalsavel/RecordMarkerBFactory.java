package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerB from AppConfigModule.provideLibrarySettingsStore on every get() call, with no caching of its own.
 */
public final class RecordMarkerBFactory implements Provider<RecordMarkerB> {
  private final AppConfigModule module;

  @Override
  public RecordMarkerB get() {
    RecordMarkerB result = module.provideLibrarySettingsStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private RecordMarkerBFactory(AppConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerB> create(AppConfigModule module) {
    return new RecordMarkerBFactory(module);
  }
}
