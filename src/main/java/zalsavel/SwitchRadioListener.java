/*
 * On each checked change, passes the new checked id and the SwitchTextView given at construction
 * to SwitchTextView.updateCheckedColors; the listener keeps no other state.
 */
package zalsavel;

import android.widget.RadioGroup;

import com.zalsavel.mangarock.android.common_ui.viewer.SwitchTextView;

/**
 * Forwards checked changes of a radio group to a
 * {@link com.zalsavel.mangarock.android.common_ui.viewer.SwitchTextView}.
 */

public final class SwitchRadioListener implements RadioGroup.OnCheckedChangeListener {

    private final SwitchTextView switchView;

    public SwitchRadioListener(SwitchTextView switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SwitchTextView.updateCheckedColors(switchView, checkedId);
    }
}
