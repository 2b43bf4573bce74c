package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.EditRecentPresenter;

/** Static setters that fill the injected fields of EditRecentPresenter. */
public final class EditRecentPresenterInjector {
    private EditRecentPresenterInjector() {
    }

    public static void setSyncConfig(EditRecentPresenter instance, SyncSettingsMarker value) {
        instance.mSyncConfig = value;
    }
}
