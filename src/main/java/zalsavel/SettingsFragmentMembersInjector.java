/*
 * Injects nine collaborators into a SettingsFragment. The constructor stores one Provider per
 * field, and injectMembers casts its argument, pulls a value from each provider and writes it
 * through a static setter. Each setter assigns a single field and can be used on its own. Fields
 * are written in the order appConfig, iapSettings, downloadConfig, mangaRepository, userSettings,
 * syncConfig, accountRepository, serverConfig, enhanceDownloadRepository, which is not the
 * constructor's parameter order.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsFragmentMembersInjector implements MembersInjector {
  /**
   * Providers are kept for the injector's lifetime and queried again on every injectMembers call.
   */
  private Provider<MangaDatabase> mangaRepositoryProvider;

  private Provider<AppPrefs> appConfigProvider;

  private Provider<RecordMarkerG> iapSettingsProvider;

  private Provider<RecordMarkerD> downloadConfigProvider;

  private Provider<RecordMarkerJ> userSettingsProvider;

  private Provider<UserAccountManager> accountRepositoryProvider;

  private Provider<SyncSettingsMarker> syncConfigProvider;

  private Provider<RecordMarkerK> serverConfigProvider;

  private Provider<DownloadRepository> enhanceDownloadRepositoryProvider;

  /**
   * Each parameter has a distinct Provider type, so passing a provider in the wrong position fails
   * to compile rather than filling the wrong field.
   */
  public SettingsFragmentMembersInjector(Provider<MangaDatabase> mangaRepositoryProvider,
      Provider<AppPrefs> appConfigProvider, Provider<RecordMarkerG> iapSettingsProvider,
      Provider<RecordMarkerD> downloadConfigProvider, Provider<RecordMarkerJ> userSettingsProvider,
      Provider<UserAccountManager> accountRepositoryProvider,
      Provider<SyncSettingsMarker> syncConfigProvider, Provider<RecordMarkerK> serverConfigProvider,
      Provider<DownloadRepository> enhanceDownloadRepositoryProvider) {
    this.mangaRepositoryProvider = mangaRepositoryProvider;
    this.appConfigProvider = appConfigProvider;
    this.iapSettingsProvider = iapSettingsProvider;
    this.downloadConfigProvider = downloadConfigProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.syncConfigProvider = syncConfigProvider;
    this.serverConfigProvider = serverConfigProvider;
    this.enhanceDownloadRepositoryProvider = enhanceDownloadRepositoryProvider;
  }

  @Override
  public final void injectMembers(Object o) {
    // Any argument that is not a SettingsFragment throws ClassCastException here, before any
    // provider is asked for a value.
    SettingsFragment instance = (SettingsFragment) o;
    // Each get() runs once per injection, so whatever scoping a provider applies decides whether
    // separate fragments share one instance.
    setAppConfig(instance, appConfigProvider.get());
    setIapSettings(instance, iapSettingsProvider.get());
    setDownloadConfig(instance, downloadConfigProvider.get());
    setMangaRepository(instance, mangaRepositoryProvider.get());
    setUserSettings(instance, userSettingsProvider.get());
    setSyncConfig(instance, syncConfigProvider.get());
    setAccountRepository(instance, accountRepositoryProvider.get());
    setServerConfig(instance, serverConfigProvider.get());
    setEnhanceDownloadRepository(instance, enhanceDownloadRepositoryProvider.get());
  }

  /**
   * Writes mAppConfig directly, which compiles only while that field stays public, because
   * SettingsFragment lives in another package; the other setters depend on their fields in the
   * same way.
   */
  public static void setAppConfig(SettingsFragment instance,
      AppPrefs prefs) {
    instance.mAppConfig = prefs;
  }

  public static void setIapSettings(SettingsFragment instance,
      RecordMarkerG iapSettings) {
    instance.mIapSettings = iapSettings;
  }

  public static void setDownloadConfig(SettingsFragment instance,
      RecordMarkerD downloadConfig) {
    instance.mDownloadConfig = downloadConfig;
  }

  public static void setMangaRepository(SettingsFragment instance,
      MangaDatabase repository) {
    instance.mMangaRepository = repository;
  }

  public static void setUserSettings(SettingsFragment instance,
      RecordMarkerJ prefs) {
    instance.mUserSettings = prefs;
  }

  public static void setSyncConfig(SettingsFragment instance,
      SyncSettingsMarker syncSettings) {
    instance.mSyncConfig = syncSettings;
  }

  public static void setAccountRepository(SettingsFragment instance,
      UserAccountManager repository) {
    instance.mAccountRepository = repository;
  }

  public static void setServerConfig(SettingsFragment instance,
      RecordMarkerK serverConfig) {
    instance.mServerConfig = serverConfig;
  }

  public static void setEnhanceDownloadRepository(SettingsFragment instance,
      DownloadRepository enhancedDownloadRepository) {
    instance.mEnhanceDownloadRepository = enhancedDownloadRepository;
  }
}
