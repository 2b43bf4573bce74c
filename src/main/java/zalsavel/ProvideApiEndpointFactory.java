package zalsavel;

import com.zalsavel.mangarock.android.injection.module.MiscModule;
import javax.inject.Provider;

/**
 * Supplies ApiEndpoint from MiscModule.provideHttpClient on every get() call, with no caching of its own.
 */
public final class ProvideApiEndpointFactory implements Provider<ApiEndpoint> {
  private final MiscModule module;

  @Override
  public ApiEndpoint get() {
    ApiEndpoint result = module.provideHttpClient();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideApiEndpointFactory(MiscModule module) {
    this.module = module;
  }

  public static Provider<ApiEndpoint> create(MiscModule module) {
    return new ProvideApiEndpointFactory(module);
  }
}
