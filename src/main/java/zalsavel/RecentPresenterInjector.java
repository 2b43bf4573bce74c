package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentPresenter;

/** Static setters that fill the injected fields of RecentPresenter. */
public final class RecentPresenterInjector {
    private RecentPresenterInjector() {
    }

    public static void setSyncConfig(RecentPresenter instance, SyncSettingsMarker value) {
        instance.mSyncConfig = value;
    }
}
