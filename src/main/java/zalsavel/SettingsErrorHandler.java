/*
 * Rx error callback bound to one SettingsFragment. Each item is cast to Throwable and passed with
 * that fragment to the static showError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;
import io.reactivex.functions.Consumer;

public final class SettingsErrorHandler implements Consumer {
    private final SettingsFragment fragment;

    public SettingsErrorHandler(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        SettingsFragment.showError(this.fragment, (Throwable) obj);
    }
}
