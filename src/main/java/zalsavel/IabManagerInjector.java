package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase.IabManager;

/** Static setters that fill the injected fields of IabManager. */
public final class IabManagerInjector {
    private IabManagerInjector() {
    }

    public static void setAnalyticsClient(IabManager instance, MangaInfoRecorder value) {
        instance.mAnalyticsClient = value;
    }
}
