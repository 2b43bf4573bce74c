/*
 * Rx error callback used on the download settings screen. The argument is cast to Throwable before
 * the handler call, so any other type fails with ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;
import io.reactivex.functions.Consumer;

/**
 * Shared stateless instance that passes each Throwable to ignorePurchaseStatusError.
 */
public final class DownloadFailureHandler implements Consumer {
    public static final DownloadFailureHandler INSTANCE = new DownloadFailureHandler();

    @Override
    public final void accept(Object error) {
        SettingsDownloadActivity.ignorePurchaseStatusError((Throwable) error);
    }
}
