/*
 * Dagger MembersInjector for SettingsDownloadActivity. It keeps three Providers, and injectMembers
 * pulls one object from each and writes it into the activity's account, download repository and
 * user settings fields. The static setters make the same single-field writes without a Provider,
 * so a caller can set one dependency at a time.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DownloadSettingsMembersInjector implements MembersInjector {
    private Provider<UserAccountManager> accountRepositoryProvider;
    private Provider<DownloadRepository> enhanceDownloadRepositoryProvider;
    private Provider<RecordMarkerJ> userSettingsProvider;

    public DownloadSettingsMembersInjector(Provider<UserAccountManager> accountRepositoryProvider, Provider<DownloadRepository> enhanceDownloadRepositoryProvider, Provider<RecordMarkerJ> userSettingsProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.enhanceDownloadRepositoryProvider = enhanceDownloadRepositoryProvider;
        this.userSettingsProvider = userSettingsProvider;
    }

    public static void setAccountRepository(SettingsDownloadActivity settingsDownloadActivity, UserAccountManager userAccountManager) {
        settingsDownloadActivity.mAccountRepository = userAccountManager;
    }

    public static void setEnhanceDownloadRepository(SettingsDownloadActivity settingsDownloadActivity, DownloadRepository downloadRepository) {
        settingsDownloadActivity.mEnhanceDownloadRepository = downloadRepository;
    }

    public static void setUserSettings(SettingsDownloadActivity settingsDownloadActivity, RecordMarkerJ userSettingStore) {
        settingsDownloadActivity.mUserSettings = userSettingStore;
    }

    @Override
    public final void injectMembers(Object instance) {
        // The cast throws ClassCastException for any other type, so this injector is usable only
        // on SettingsDownloadActivity instances.
        SettingsDownloadActivity settingsDownloadActivity = (SettingsDownloadActivity) instance;
        // get() is called on each provider at every injection, so provider scoping decides whether
        // activities share instances.
        settingsDownloadActivity.mAccountRepository = this.accountRepositoryProvider.get();
        settingsDownloadActivity.mEnhanceDownloadRepository = this.enhanceDownloadRepositoryProvider.get();
        settingsDownloadActivity.mUserSettings = this.userSettingsProvider.get();
    }
}
