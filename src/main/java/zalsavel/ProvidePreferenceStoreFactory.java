package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerD from ConfigModule.provideDownloadSettingsStore on every get() call, with no caching of its own.
 */
public final class ProvidePreferenceStoreFactory implements Provider<RecordMarkerD> {
  private final ConfigModule module;

  @Override
  public RecordMarkerD get() {
    RecordMarkerD result = module.provideDownloadSettingsStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvidePreferenceStoreFactory(ConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerD> create(ConfigModule module) {
    return new ProvidePreferenceStoreFactory(module);
  }
}
