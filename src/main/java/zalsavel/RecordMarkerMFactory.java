package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerM from AppConfigModule.provideUpdateSettingsStore on every get() call, with no caching of its own.
 */
public final class RecordMarkerMFactory implements Provider<RecordMarkerM> {
  private final AppConfigModule module;

  @Override
  public RecordMarkerM get() {
    RecordMarkerM result = module.provideUpdateSettingsStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private RecordMarkerMFactory(AppConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerM> create(AppConfigModule module) {
    return new RecordMarkerMFactory(module);
  }
}
