package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

/**
 * Shared stateless instance; each Throwable is passed to reportError.
 */
public final class SettingsErrorReporter implements Consumer2 {
    public static final SettingsErrorReporter INSTANCE = new SettingsErrorReporter();

    @Override
    public final void accept(Object obj) {
        SettingsFragment.reportError((Throwable) obj);
    }
}
