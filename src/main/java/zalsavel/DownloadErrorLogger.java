/*
 * Rx error callback for the download settings screen. Each item is cast to Throwable, so a
 * non-Throwable argument throws ClassCastException before the handler runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;
import io.reactivex.functions.Consumer;

/**
 * Shared stateless instance that hands each Throwable to ignoreDownloadError.
 */
public final class DownloadErrorLogger implements Consumer {
    public static final DownloadErrorLogger INSTANCE = new DownloadErrorLogger();

    @Override
    public final void accept(Object error) {
        SettingsDownloadActivity.ignoreDownloadError((Throwable) error);
    }
}
