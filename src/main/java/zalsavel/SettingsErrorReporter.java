/*
 * Shared stateless Rx error callback that casts each item to Throwable and hands it to
 * SettingsFragment.reportError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;
import io.reactivex.functions.Consumer;

public final class SettingsErrorReporter implements Consumer {
    public static final SettingsErrorReporter INSTANCE = new SettingsErrorReporter();

    @Override
    public final void accept(Object obj) {
        SettingsFragment.reportError((Throwable) obj);
    }
}
