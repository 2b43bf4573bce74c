package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

/**
 * Shared stateless instance; each Throwable is passed to logError.
 */
public final class SettingsErrorConsumer implements Consumer2 {
    public static final SettingsErrorConsumer INSTANCE = new SettingsErrorConsumer();

    @Override
    public final void accept(Object obj) {
        SettingsFragment.logError((Throwable) obj);
    }
}
