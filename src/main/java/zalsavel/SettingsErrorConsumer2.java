/*
 * Stateless Rx consumer, shared through INSTANCE, that casts each received value to Throwable and
 * passes it to SettingsFragment.onSettingsError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;
import io.reactivex.functions.Consumer;

public final class SettingsErrorConsumer2 implements Consumer {

    public static final SettingsErrorConsumer2 INSTANCE = new SettingsErrorConsumer2();

    @Override
    public final void accept(Object obj) {
        SettingsFragment.onSettingsError((Throwable) obj);
    }
}
