package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerE from AppConfigModule.provideNetworkSettingsStore on every get() call, with no caching of its own.
 */
public final class RecordMarkerEFactory implements Provider<RecordMarkerE> {
  private final AppConfigModule module;

  @Override
  public RecordMarkerE get() {
    RecordMarkerE result = module.provideNetworkSettingsStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private RecordMarkerEFactory(AppConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerE> create(AppConfigModule module) {
    return new RecordMarkerEFactory(module);
  }
}
