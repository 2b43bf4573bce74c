/*
 * Rx Consumer tied to one SettingsDownloadActivity. Each emitted value is cast to Boolean and
 * handed, together with that activity, to the static openCloudAccount.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;
import io.reactivex.functions.Consumer;

public final class DownloadFlagConsumer implements Consumer {
    private final SettingsDownloadActivity activity;

    public DownloadFlagConsumer(SettingsDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        SettingsDownloadActivity.openCloudAccount(this.activity, (Boolean) obj);
    }
}
