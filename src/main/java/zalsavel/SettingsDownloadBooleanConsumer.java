/*
 * A stateless RxJava consumer shared through one instance. It casts each emitted value to Boolean
 * and passes it to SettingsDownloadActivity.ignoreDownloadResult.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;
import io.reactivex.functions.Consumer;

public final class SettingsDownloadBooleanConsumer implements Consumer {
    public static final SettingsDownloadBooleanConsumer INSTANCE = new SettingsDownloadBooleanConsumer();

    @Override
    public final void accept(Object obj) {
        SettingsDownloadActivity.ignoreDownloadResult((Boolean) obj);
    }
}
