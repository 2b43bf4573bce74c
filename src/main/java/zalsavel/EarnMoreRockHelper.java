/*
 * Dagger members injector for EarnMoreRockReactActivity. injectMembers pulls one value from each
 * provider and writes it into the activity's analytics-client and server-config fields. The two
 * static setters can also be called directly to inject each field on its own.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.react_activity.earnmorerock.EarnMoreRockReactActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EarnMoreRockHelper implements MembersInjector {
    private Provider<MangaInfoRecorder> analyticsClientProvider;
    private Provider<RecordMarkerK> serverConfigProvider;

    public EarnMoreRockHelper(Provider<MangaInfoRecorder> analyticsClientProvider, Provider<RecordMarkerK> serverConfigProvider) {
        this.analyticsClientProvider = analyticsClientProvider;
        this.serverConfigProvider = serverConfigProvider;
    }

    @Override
    public final void injectMembers(Object instance) {
        // The instance must be an EarnMoreRockReactActivity; anything else fails this cast before
        // either provider is queried.
        EarnMoreRockReactActivity activity = (EarnMoreRockReactActivity) instance;
        // The analytics client is set before the server config, and each provider's get is called
        // once per injection.
        EarnMoreRockHelper.injectAnalyticsClient(activity, (MangaInfoRecorder) this.analyticsClientProvider.get());
        EarnMoreRockHelper.injectServerConfig(activity, (RecordMarkerK) this.serverConfigProvider.get());
    }

    public static void injectAnalyticsClient(EarnMoreRockReactActivity instance, MangaInfoRecorder analyticsClient) {
        instance.mAnalyticsClient = analyticsClient;
    }

    public static void injectServerConfig(EarnMoreRockReactActivity instance, RecordMarkerK serverConfig) {
        instance.mServerConfig = serverConfig;
    }
}
