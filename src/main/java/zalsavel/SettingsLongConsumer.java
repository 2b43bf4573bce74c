/*
 * Rx Consumer bound to one SettingsFragment that passes each emitted size to the static
 * updateStorageSize.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;
import io.reactivex.functions.Consumer;

public final class SettingsLongConsumer implements Consumer {
    private final SettingsFragment fragment;

    public SettingsLongConsumer(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // Any Number is accepted and converted with longValue, so an Integer works as well as a
        // Long.
        SettingsFragment.updateStorageSize(this.fragment, ((Number) obj).longValue());
    }
}
