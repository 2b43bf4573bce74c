package zalsavel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens.settings.SettingsPersonalizeFragment;

/**
 * A tap on an old personalize settings check row flips its checkbox and reports the new state.
 */
public final class CheckRowClickListener implements View.OnClickListener {
    private final CheckBox checkBox;
    private final CompoundButton.OnCheckedChangeListener listener;

    private CheckRowClickListener(CheckBox checkBox, CompoundButton.OnCheckedChangeListener listener) {
        this.checkBox = checkBox;
        this.listener = listener;
    }

    public static CheckRowClickListener create(CheckBox checkBox, CompoundButton.OnCheckedChangeListener listener) {
        return new CheckRowClickListener(checkBox, listener);
    }

    @Override
    public final void onClick(View view) {
        SettingsPersonalizeFragment.toggleCheckBox(checkBox, listener);
    }
}
