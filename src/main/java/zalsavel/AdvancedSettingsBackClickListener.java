package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.viewer.app.MDAdvancedSettingsFragmentDialog;

/**
 * Toolbar back arrow of the advanced reader settings dialog: closes the dialog.
 */
public final class AdvancedSettingsBackClickListener implements View.OnClickListener {
    private final MDAdvancedSettingsFragmentDialog dialog;

    private AdvancedSettingsBackClickListener(MDAdvancedSettingsFragmentDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(MDAdvancedSettingsFragmentDialog dialog) {
        return new AdvancedSettingsBackClickListener(dialog);
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
