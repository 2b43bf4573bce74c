package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;

/**
 * Shared stateless instance; each Throwable goes to ignoreErrorPrimary.
 */
public final class DownloadErrorHandler implements Consumer2 {
    public static final DownloadErrorHandler INSTANCE = new DownloadErrorHandler();

    @Override
    public final void accept(Object obj) {
        SettingsDownloadActivity.ignoreErrorPrimary((Throwable) obj);
    }
}
