package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;

/** Static setters that fill the injected fields of NewsFragment. */
public final class NewsFragmentInjector {
    private NewsFragmentInjector() {
    }

    public static void setRemoteSyncService(NewsFragment instance, RemoteSyncService value) {
        instance.mAnnouncementRepository = value;
    }
}
