/*
 * Shared stateless Rx error callback that casts each item to Throwable and passes it to
 * SettingsFragment.logError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;
import io.reactivex.functions.Consumer;

public final class SettingsErrorConsumer implements Consumer {
    public static final SettingsErrorConsumer INSTANCE = new SettingsErrorConsumer();

    @Override
    public final void accept(Object obj) {
        SettingsFragment.logError((Throwable) obj);
    }
}
