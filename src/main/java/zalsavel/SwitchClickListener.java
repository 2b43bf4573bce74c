/*
 * Click listener that pairs a Switch with a checked-change listener. Each click forwards the
 * switch, that listener and the clicked view to SettingsFragment.handleSwitchClick, which decides
 * how the switch and listener react.
 */
package zalsavel;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;

public final class SwitchClickListener implements View.OnClickListener {
    private final CompoundButton.OnCheckedChangeListener listener;
    private final Switch switchView;

    public SwitchClickListener(Switch switchCompat, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.switchView = switchCompat;
        this.listener = onCheckedChangeListener;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.handleSwitchClick(this.switchView, this.listener, view);
    }
}
