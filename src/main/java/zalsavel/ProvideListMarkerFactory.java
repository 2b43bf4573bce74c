package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ConfigModule;
import javax.inject.Provider;

/**
 * Supplies ListMarker from ConfigModule.provideListMarker on every get() call, with no caching of its own.
 */
public final class ProvideListMarkerFactory implements Provider<ListMarker> {
  private final ConfigModule module;

  @Override
  public ListMarker get() {
    ListMarker result = module.provideListMarker();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideListMarkerFactory(ConfigModule module) {
    this.module = module;
  }

  public static Provider<ListMarker> create(ConfigModule module) {
    return new ProvideListMarkerFactory(module);
  }
}
