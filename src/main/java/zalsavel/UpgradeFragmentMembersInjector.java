/*
 * Dagger MembersInjector for UpgradeFragment. injectMembers sets the account repository, analytics
 * client and server config fields from three Providers, calling get on each one per injection. The
 * static setters each assign one field directly for callers that already hold a value.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.account.UpgradeFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpgradeFragmentMembersInjector implements MembersInjector {
  private Provider<UserAccountManager> accountRepositoryProvider;

  private Provider<MangaInfoRecorder> analyticsClientProvider;

  private Provider<RecordMarkerK> serverConfigProvider;

  public UpgradeFragmentMembersInjector(Provider<UserAccountManager> accountRepositoryProvider,
      Provider<MangaInfoRecorder> analyticsClientProvider, Provider<RecordMarkerK> serverConfigProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.serverConfigProvider = serverConfigProvider;
  }

  @Override
  public void injectMembers(Object obj) {
    // Anything but an UpgradeFragment fails here with ClassCastException; a null obj throws
    // NullPointerException at the first assignment.
    UpgradeFragment instance = (UpgradeFragment)obj;
    // Fields are set in this order, so if a later get throws, the earlier fields stay assigned and
    // the rest keep their old values.
    instance.mAccountRepository = accountRepositoryProvider.get();
    instance.mAnalyticsClient = analyticsClientProvider.get();
    instance.mServerConfig = serverConfigProvider.get();
  }

  public static void setAccountRepository(UpgradeFragment instance,
      UserAccountManager accountRepository) {
    instance.mAccountRepository = accountRepository;
  }

  public static void setAnalyticsClient(UpgradeFragment instance,
      MangaInfoRecorder analyticsClient) {
    instance.mAnalyticsClient = analyticsClient;
  }

  public static void setServerConfig(UpgradeFragment instance, RecordMarkerK serverConfig) {
    instance.mServerConfig = serverConfig;
  }
}
