package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerJ from AppConfigModule.provideNotificationSettingsStore on every get() call, with no caching of its own.
 */
public final class RecordMarkerJFactory implements Provider<RecordMarkerJ> {
  private final AppConfigModule module;

  @Override
  public RecordMarkerJ get() {
    RecordMarkerJ result = module.provideNotificationSettingsStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private RecordMarkerJFactory(AppConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerJ> create(AppConfigModule module) {
    return new RecordMarkerJFactory(module);
  }
}
