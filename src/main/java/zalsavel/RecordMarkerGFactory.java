package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerG from AppConfigModule.provideDisplaySettingsStore on every get() call, with no caching of its own.
 */
public final class RecordMarkerGFactory implements Provider<RecordMarkerG> {
  private final AppConfigModule module;

  @Override
  public RecordMarkerG get() {
    RecordMarkerG result = module.provideDisplaySettingsStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private RecordMarkerGFactory(AppConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerG> create(AppConfigModule module) {
    return new RecordMarkerGFactory(module);
  }
}
