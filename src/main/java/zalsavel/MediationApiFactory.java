package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * Supplies MediationApi from AppServiceModule.provideEnvironmentConfigService on every get() call, with no caching of its own.
 */
public final class MediationApiFactory implements Provider<MediationApi> {
  private final AppServiceModule module;

  @Override
  public MediationApi get() {
    MediationApi result = module.provideEnvironmentConfigService();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private MediationApiFactory(AppServiceModule module) {
    this.module = module;
  }

  public static Provider<MediationApi> create(AppServiceModule module) {
    return new MediationApiFactory(module);
  }
}
