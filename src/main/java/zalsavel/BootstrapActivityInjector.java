/*
 * Dagger members injector for BootstrapActivity. It holds ten providers, and injectMembers casts
 * the target, calls get() on each provider once and writes each result into the matching activity
 * field through a static setter. The setters can also be called one at a time to set a single
 * field. The assignment order differs from the field order: the MangaApi field is set eighth,
 * after the controller registry.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BootstrapActivityInjector implements MembersInjector {
  /**
   * Provider names follow the activity fields they fill, not the types they return; for example,
   * serverConfigProvider yields the RecordMarkerK stored in mServerConfig.
   */
  private Provider<MangaApi> mangaRockServiceProvider;

  private Provider<RecordMarkerK> serverConfigProvider;

  private Provider<RecordMarkerC> buildCfgProvider;

  /**
   * Fills mAppConfigRepository with a PreferenceFlagsApi; appConfigProvider separately fills
   * mAppConfig with AppPrefs.
   */
  private Provider<PreferenceFlagsApi> appConfigRepositoryProvider;

  /**
   * Supplies the WallpaperStore stored in mPurchaseRepository.
   */
  private Provider<WallpaperStore> purchaseRepositoryProvider;

  private Provider<RecordMarkerF> otherSettingsProvider;

  private Provider<AppPrefs> appConfigProvider;

  private Provider<ControllerRegistry> controllerProvider;

  private Provider<DownloadNotifier> downloadNotifierProvider;

  private Provider<TargetedListSource> targetedRepositoryProvider;

  /**
   * Each provider is stored as given; a null provider fails only later, with a
   * NullPointerException when injectMembers calls get() on it.
   */
  public BootstrapActivityInjector(Provider<MangaApi> mangaRockServiceProvider,
      Provider<RecordMarkerK> serverConfigProvider, Provider<RecordMarkerC> buildCfgProvider,
      Provider<PreferenceFlagsApi> appConfigRepositoryProvider,
      Provider<WallpaperStore> purchaseRepositoryProvider,
      Provider<RecordMarkerF> otherSettingsProvider, Provider<AppPrefs> appConfigProvider,
      Provider<ControllerRegistry> controllerProvider,
      Provider<DownloadNotifier> downloadNotifierProvider,
      Provider<TargetedListSource> targetedRepositoryProvider) {
    this.mangaRockServiceProvider = mangaRockServiceProvider;
    this.serverConfigProvider = serverConfigProvider;
    this.buildCfgProvider = buildCfgProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.otherSettingsProvider = otherSettingsProvider;
    this.appConfigProvider = appConfigProvider;
    this.controllerProvider = controllerProvider;
    this.downloadNotifierProvider = downloadNotifierProvider;
    this.targetedRepositoryProvider = targetedRepositoryProvider;
  }

  @Override
  public void injectMembers(Object o) {
    // Any target that is not a BootstrapActivity throws ClassCastException before any field is
    // set.
    BootstrapActivity instance = (BootstrapActivity) o;
    // get() runs again on each injection, so whether instances are shared between activities
    // depends on how each provider is bound.
    injectMServerConfig(instance, serverConfigProvider.get());
    injectMBuildCfg(instance, buildCfgProvider.get());
    injectMAppConfigRepository(instance, appConfigRepositoryProvider.get());
    injectMPurchaseRepository(instance, purchaseRepositoryProvider.get());
    injectMOtherSettings(instance, otherSettingsProvider.get());
    injectMAppConfig(instance, appConfigProvider.get());
    injectMControllerProvider(instance, controllerProvider.get());
    injectMMangaRockService(instance, mangaRockServiceProvider.get());
    injectMDownloadNotifier(instance, downloadNotifierProvider.get());
    injectMTargetedRepository(instance, targetedRepositoryProvider.get());
  }

  /**
   * Each setter only assigns one field, so the setters do not depend on the order in which they
   * are called.
   */
  public static void injectMServerConfig(BootstrapActivity instance,
      RecordMarkerK mServerConfig) {
    instance.mServerConfig = mServerConfig;
  }

  public static void injectMBuildCfg(BootstrapActivity instance, RecordMarkerC mBuildCfg) {
    instance.mBuildCfg = mBuildCfg;
  }

  public static void injectMAppConfigRepository(BootstrapActivity instance,
      PreferenceFlagsApi mAppConfigRepository) {
    instance.mAppConfigRepository = mAppConfigRepository;
  }

  public static void injectMPurchaseRepository(BootstrapActivity instance,
      WallpaperStore mPurchaseRepository) {
    instance.mPurchaseRepository = mPurchaseRepository;
  }

  public static void injectMOtherSettings(BootstrapActivity instance,
      RecordMarkerF mOtherSettings) {
    instance.mOtherSettings = mOtherSettings;
  }

  public static void injectMAppConfig(BootstrapActivity instance, AppPrefs mAppConfig) {
    instance.mAppConfig = mAppConfig;
  }

  public static void injectMControllerProvider(BootstrapActivity instance,
      ControllerRegistry mControllerProvider) {
    instance.mControllerProvider = mControllerProvider;
  }

  public static void injectMMangaRockService(BootstrapActivity instance,
      MangaApi mMangaRockService) {
    instance.mMangaRockService = mMangaRockService;
  }

  public static void injectMDownloadNotifier(BootstrapActivity instance,
      DownloadNotifier mDownloadNotifier) {
    instance.mDownloadNotifier = mDownloadNotifier;
  }

  public static void injectMTargetedRepository(BootstrapActivity instance,
      TargetedListSource mTargetedRepository) {
    instance.mTargetedRepository = mTargetedRepository;
  }
}
