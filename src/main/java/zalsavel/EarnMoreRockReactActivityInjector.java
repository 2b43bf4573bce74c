package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.react_activity.earnmorerock.EarnMoreRockReactActivity;

/** Static setters that fill the injected fields of EarnMoreRockReactActivity. */
public final class EarnMoreRockReactActivityInjector {
    private EarnMoreRockReactActivityInjector() {
    }

    public static void setAnalyticsClient(EarnMoreRockReactActivity instance, MangaInfoRecorder value) {
        instance.mAnalyticsClient = value;
    }

    public static void setServerConfig(EarnMoreRockReactActivity instance, RecordMarkerK value) {
        instance.mServerConfig = value;
    }
}
