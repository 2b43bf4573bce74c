/*
 * A Dagger members injector that sets NativeAdHandler's four injected fields from providers.
 * injectMembers casts its argument and calls each provider once per call. The static inject
 * methods each set one field from a value passed in.
 */
package zalsavel;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NativeAdHandler_MembersInjector implements MembersInjector {
  private Provider<RecordMarkerC> buildConfigProvider;

  private Provider<RecordMarkerG> iapSettingsProvider;

  private Provider<RecordMarkerK> serverConfigProvider;

  private Provider<AppRepositoryManager> repositoryManagerProvider;

  public NativeAdHandler_MembersInjector(
      Provider<RecordMarkerC> buildConfigProvider,
      Provider<RecordMarkerG> iapSettingsProvider,
      Provider<RecordMarkerK> serverConfigProvider,
      Provider<AppRepositoryManager> repositoryManagerProvider) {
    this.buildConfigProvider = buildConfigProvider;
    this.iapSettingsProvider = iapSettingsProvider;
    this.serverConfigProvider = serverConfigProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public void injectMembers(Object object) {
    // Any object that is not a NativeAdHandler fails here with ClassCastException, before any
    // field is set.
    NativeAdHandler instance = (NativeAdHandler) object;
    // get() runs on every injection; whether it returns a shared instance depends on the
    // provider's scope.
    instance.mIapSettings = iapSettingsProvider.get();
    instance.mBuildConfig = buildConfigProvider.get();
    instance.mServerConfig = serverConfigProvider.get();
    instance.mRepositoryManager = repositoryManagerProvider.get();
  }

  public static void injectIapSettings(NativeAdHandler instance, RecordMarkerG iapSettings) {
    instance.mIapSettings = iapSettings;
  }

  public static void injectBuildConfig(NativeAdHandler instance, RecordMarkerC buildConfig) {
    instance.mBuildConfig = buildConfig;
  }

  public static void injectServerConfig(NativeAdHandler instance, RecordMarkerK serverConfig) {
    instance.mServerConfig = serverConfig;
  }

  public static void injectRepositoryManager(
      NativeAdHandler instance, AppRepositoryManager repositoryManager) {
    instance.mRepositoryManager = repositoryManager;
  }
}
