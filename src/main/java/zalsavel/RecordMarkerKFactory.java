package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import javax.inject.Provider;

/**
 * Supplies RecordMarkerK from AppConfigModule.provideConfigStore on every get() call, with no caching of its own.
 */
public final class RecordMarkerKFactory implements Provider<RecordMarkerK> {
  private final AppConfigModule module;

  @Override
  public RecordMarkerK get() {
    RecordMarkerK result = module.provideConfigStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private RecordMarkerKFactory(AppConfigModule module) {
    this.module = module;
  }

  public static Provider<RecordMarkerK> create(AppConfigModule module) {
    return new RecordMarkerKFactory(module);
  }
}
