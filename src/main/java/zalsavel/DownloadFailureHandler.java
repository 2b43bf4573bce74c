package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;

/**
 * Shared stateless instance that passes each Throwable to ignoreErrorSecondary.
 */
public final class DownloadFailureHandler implements Consumer2 {
    public static final DownloadFailureHandler INSTANCE = new DownloadFailureHandler();

    @Override
    public final void accept(Object obj) {
        SettingsDownloadActivity.ignoreErrorSecondary((Throwable) obj);
    }
}
