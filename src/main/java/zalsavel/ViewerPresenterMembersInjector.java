/*
 * Dagger members injector that fills eight fields of a ViewerPresenter. The constructor stores the
 * providers without calling them. injectMembers casts its argument to ViewerPresenter and assigns
 * the result of one get call per provider, in declaration order. Each static setter assigns a
 * single field directly, without a provider.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.ViewerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ViewerPresenterMembersInjector
    implements MembersInjector {
  private Provider<MangaDatabase> mangaRepoProvider;
  private Provider<MangaSpecificDataStore> settingsRepoProvider;
  private Provider<ChapterRepository> chapterRepoProvider;
  private Provider<RecentMangaStore> recentRepoProvider;
  private Provider<SyncSettingsMarker> syncConfigProvider;
  private Provider<ConfigMarker> prefsProvider;
  private Provider<UserAccountManager> accountRepoProvider;
  private Provider<RecordMarkerD> downloadConfigProvider;

  /**
   * Providers are kept as given; a null one shows up only as an exception during injectMembers.
   */
  public ViewerPresenterMembersInjector(Provider<MangaDatabase> mangaRepoProvider,
      Provider<MangaSpecificDataStore> settingsRepoProvider,
      Provider<ChapterRepository> chapterRepoProvider,
      Provider<RecentMangaStore> recentRepoProvider,
      Provider<SyncSettingsMarker> syncConfigProvider, Provider<ConfigMarker> prefsProvider,
      Provider<UserAccountManager> accountRepoProvider,
      Provider<RecordMarkerD> downloadConfigProvider) {
    this.mangaRepoProvider = mangaRepoProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.chapterRepoProvider = chapterRepoProvider;
    this.recentRepoProvider = recentRepoProvider;
    this.syncConfigProvider = syncConfigProvider;
    this.prefsProvider = prefsProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.downloadConfigProvider = downloadConfigProvider;
  }

  @Override
  public final void injectMembers(Object o) {
    // A non-ViewerPresenter argument throws ClassCastException before any field is assigned.
    ViewerPresenter instance = (ViewerPresenter) o;
    instance.mangaRepo = mangaRepoProvider.get();
    // Field names do not always match provider names. settingsRepoProvider fills
    // mSettingsRepository, and prefsProvider, a ConfigMarker provider, fills prefs. Renaming a
    // field means changing this line and its setter.
    instance.mSettingsRepository = settingsRepoProvider.get();
    instance.chapterRepo = chapterRepoProvider.get();
    instance.recentRepository = recentRepoProvider.get();
    // If a get call throws, fields assigned on earlier lines keep their new values and later
    // fields keep whatever they held before.
    instance.mSyncConfig = syncConfigProvider.get();
    instance.prefs = prefsProvider.get();
    instance.accountRepository = accountRepoProvider.get();
    instance.mDownloadConfig = downloadConfigProvider.get();
  }

  public static void setMangaRepo(ViewerPresenter instance, MangaDatabase mangaRepo) {
    instance.mangaRepo = mangaRepo;
  }

  /**
   * Assigns mSettingsRepository directly, without going through the provider.
   */
  public static void setSettingsRepository(ViewerPresenter instance,
      MangaSpecificDataStore settingsRepository) {
    instance.mSettingsRepository = settingsRepository;
  }

  public static void setChapterRepo(ViewerPresenter instance, ChapterRepository chapterRepo) {
    instance.chapterRepo = chapterRepo;
  }

  public static void setRecentRepository(ViewerPresenter instance,
      RecentMangaStore recentRepository) {
    instance.recentRepository = recentRepository;
  }

  public static void setSyncConfig(ViewerPresenter instance, SyncSettingsMarker syncConfig) {
    instance.mSyncConfig = syncConfig;
  }

  public static void setPrefs(ViewerPresenter instance, ConfigMarker prefs) {
    instance.prefs = prefs;
  }

  public static void setAccountRepository(ViewerPresenter instance,
      UserAccountManager accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void setDownloadConfig(ViewerPresenter instance,
      RecordMarkerD downloadConfig) {
    instance.mDownloadConfig = downloadConfig;
  }

}
