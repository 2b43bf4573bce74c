/*
 * Stateless Rx consumer, shared through INSTANCE, that casts each emitted value to Boolean and
 * forwards it to SettingsFragment.onBooleanResult.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;
import io.reactivex.functions.Consumer;

public final class SettingsBooleanConsumer2 implements Consumer {

    public static final SettingsBooleanConsumer2 INSTANCE = new SettingsBooleanConsumer2();

    @Override
    public final void accept(Object obj) {
        SettingsFragment.onBooleanResult((Boolean) obj);
    }
}
