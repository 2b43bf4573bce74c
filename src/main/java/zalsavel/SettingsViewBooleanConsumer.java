/*
 * Rx consumer bound to one View that casts each emitted value to Boolean and hands both the view
 * and the value to SettingsFragment.onViewToggle.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;
import io.reactivex.functions.Consumer;

public final class SettingsViewBooleanConsumer implements Consumer {

    private final View view;

    public SettingsViewBooleanConsumer(View view) {
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        SettingsFragment.onViewToggle(view, (Boolean) obj);
    }
}
