package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerA from AppConfigModule.provideStorageSettingsStore on every get() call, with no caching of its own.
 */
public final class RecordMarkerAFactory implements Provider<RecordMarkerA> {
  private final AppConfigModule module;

  @Override
  public RecordMarkerA get() {
    RecordMarkerA result = module.provideStorageSettingsStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private RecordMarkerAFactory(AppConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerA> create(AppConfigModule module) {
    return new RecordMarkerAFactory(module);
  }
}
