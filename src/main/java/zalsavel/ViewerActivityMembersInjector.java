/*
 * Dagger members injector that fills seven fields of a ViewerActivity. The constructor only stores
 * the providers. injectMembers casts its argument, calls get on each provider once per injection
 * and assigns the results, so whether an instance is new or shared depends on the provider. The
 * static setters assign one field each and need no provider.
 */
package zalsavel;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import com.zalsavel.mangarock.android.viewer.ViewerActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ViewerActivityMembersInjector
    implements MembersInjector {
  private Provider<MangaSpecificDataStore> settingsRepoProvider;
  private Provider<RecentMangaStore> recentRepoProvider;
  private Provider<MangaDatabase> mangaRepoProvider;
  private Provider<ConfigMarker> viewerConfigProvider;
  private Provider<RecordMarkerE> httpConfigProvider;
  private Provider<MangaInfoRecorder> analyticsClientProvider;
  private Provider<RxSharedPreferences> rxPreferencesProvider;

  /**
   * Nothing is resolved here; a provider that fails does so only later, in injectMembers.
   */
  public ViewerActivityMembersInjector(Provider<MangaSpecificDataStore> settingsRepoProvider,
      Provider<RecentMangaStore> recentRepoProvider, Provider<MangaDatabase> mangaRepoProvider,
      Provider<ConfigMarker> viewerConfigProvider, Provider<RecordMarkerE> httpConfigProvider,
      Provider<MangaInfoRecorder> analyticsClientProvider,
      Provider<RxSharedPreferences> rxPreferencesProvider) {
    this.settingsRepoProvider = settingsRepoProvider;
    this.recentRepoProvider = recentRepoProvider;
    this.mangaRepoProvider = mangaRepoProvider;
    this.viewerConfigProvider = viewerConfigProvider;
    this.httpConfigProvider = httpConfigProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.rxPreferencesProvider = rxPreferencesProvider;
  }

  @Override
  public final void injectMembers(Object o) {
    // Any argument other than a ViewerActivity throws ClassCastException before a field is set.
    ViewerActivity instance = (ViewerActivity) o;
    instance.settingsRepo = settingsRepoProvider.get();
    instance.recentRepo = recentRepoProvider.get();
    instance.mangaRepo = mangaRepoProvider.get();
    instance.viewerConfig = viewerConfigProvider.get();
    // Some field names differ from their providers' names, such as mHttpConfig and
    // mAnalyticsClient. Renaming a field means changing it here and in its setter.
    instance.mHttpConfig = httpConfigProvider.get();
    instance.mAnalyticsClient = analyticsClientProvider.get();
    instance.rxPreferences = rxPreferencesProvider.get();
  }

  /**
   * Setters like this write the field directly, for callers that already hold the object.
   */
  public static void setSettingsRepo(ViewerActivity instance,
      MangaSpecificDataStore settingsRepo) {
    instance.settingsRepo = settingsRepo;
  }

  public static void setRecentRepo(ViewerActivity instance, RecentMangaStore recentRepo) {
    instance.recentRepo = recentRepo;
  }

  public static void setMangaRepo(ViewerActivity instance, MangaDatabase mangaRepo) {
    instance.mangaRepo = mangaRepo;
  }

  public static void setViewerConfig(ViewerActivity instance, ConfigMarker viewerConfig) {
    instance.viewerConfig = viewerConfig;
  }

  public static void setHttpConfig(ViewerActivity instance, RecordMarkerE httpConfig) {
    instance.mHttpConfig = httpConfig;
  }

  public static void setAnalyticsClient(ViewerActivity instance,
      MangaInfoRecorder analyticsClient) {
    instance.mAnalyticsClient = analyticsClient;
  }

  public static void setRxPreferences(ViewerActivity instance, RxSharedPreferences rxPreferences) {
    instance.rxPreferences = rxPreferences;
  }

}
