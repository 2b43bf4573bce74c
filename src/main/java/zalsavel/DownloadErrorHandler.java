/*
 * Rx error callback for the download settings screen. The argument is cast to Throwable first, so
 * any other object throws ClassCastException before the handler is reached.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;
import io.reactivex.functions.Consumer;

/**
 * Shared stateless instance; each Throwable goes to ignoreFavoriteSyncError.
 */
public final class DownloadErrorHandler implements Consumer {
    public static final DownloadErrorHandler INSTANCE = new DownloadErrorHandler();

    @Override
    public final void accept(Object error) {
        SettingsDownloadActivity.ignoreFavoriteSyncError((Throwable) error);
    }
}
