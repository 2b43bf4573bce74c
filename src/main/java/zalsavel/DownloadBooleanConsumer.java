/*
 * Shared stateless Rx Consumer that casts each emitted value to Boolean and passes it to
 * ignoreFavoriteSyncResult. Any non-Boolean item throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;
import io.reactivex.functions.Consumer;

public final class DownloadBooleanConsumer implements Consumer {
    public static final DownloadBooleanConsumer INSTANCE = new DownloadBooleanConsumer();

    @Override
    public final void accept(Object obj) {
        SettingsDownloadActivity.ignoreFavoriteSyncResult((Boolean) obj);
    }
}
