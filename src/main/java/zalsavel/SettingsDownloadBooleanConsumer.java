package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;

/**
 * Stateless shared instance. Each emitted value must be a Boolean.
 */
public final class SettingsDownloadBooleanConsumer implements Consumer2 {
    public static final SettingsDownloadBooleanConsumer INSTANCE = new SettingsDownloadBooleanConsumer();

    @Override
    public final void accept(Object obj) {
        SettingsDownloadActivity.ignoreBooleanResult((Boolean) obj);
    }
}
