/*
 * Dagger MembersInjector that fills the mIapSettings and mAnalyticsClient fields of
 * UpgradeActivity from two Providers. injectMembers casts its argument, so anything else fails
 * with ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.account.UpgradeActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpgradeActivityInjector implements MembersInjector {
    private Provider<MangaInfoRecorder> mAnalyticsClientProvider;
    private Provider<RecordMarkerG> mIapSettingsProvider;

    public UpgradeActivityInjector(Provider<MangaInfoRecorder> mAnalyticsClientProvider,
        Provider<RecordMarkerG> mIapSettingsProvider) {
        this.mAnalyticsClientProvider = mAnalyticsClientProvider;
        this.mIapSettingsProvider = mIapSettingsProvider;
    }

    @Override
    public final void injectMembers(Object obj) {
        UpgradeActivity instance = (UpgradeActivity) obj;
        // Each provider is asked once per injection. Whether get returns a new or a shared
        // instance depends on the provider's binding.
        instance.mIapSettings = mIapSettingsProvider.get();
        instance.mAnalyticsClient = mAnalyticsClientProvider.get();
    }

    /**
     * The static setters assign one field directly, without a Provider, for callers that already
     * hold the value.
     */
    public static void setIapSettings(UpgradeActivity instance, RecordMarkerG iapSettings) {
        instance.mIapSettings = iapSettings;
    }

    public static void setAnalyticsClient(UpgradeActivity instance, MangaInfoRecorder analyticsClient) {
        instance.mAnalyticsClient = analyticsClient;
    }
}
