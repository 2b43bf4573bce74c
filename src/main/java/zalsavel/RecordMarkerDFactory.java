package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerD from AppConfigModule.provideDownloadSettingsStore on every get() call, with no caching of its own.
 */
public final class RecordMarkerDFactory implements Provider<RecordMarkerD> {
  private final AppConfigModule module;

  @Override
  public RecordMarkerD get() {
    RecordMarkerD result = module.provideDownloadSettingsStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private RecordMarkerDFactory(AppConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerD> create(AppConfigModule module) {
    return new RecordMarkerDFactory(module);
  }
}
