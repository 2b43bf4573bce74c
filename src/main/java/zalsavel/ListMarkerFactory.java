package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppConfigModule;
import javax.inject.Provider;

/**
 * Supplies ListMarker from AppConfigModule.provideListMarker on every get() call, with no caching of its own.
 */
public final class ListMarkerFactory implements Provider<ListMarker> {
  private final AppConfigModule module;

  @Override
  public ListMarker get() {
    ListMarker result = module.provideListMarker();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ListMarkerFactory(AppConfigModule module) {
    this.module = module;
  }

  public static Provider<ListMarker> create(AppConfigModule module) {
    return new ListMarkerFactory(module);
  }
}
