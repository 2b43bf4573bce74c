package zalsavel;

import android.widget.CompoundButton;

import com.zalsavel.mangarock.android.screens.account.BackupRestoreActivity;

/**
 * The auto-sync switch of the old backup screen: each change is saved as the setting.
 */
public final class SyncSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private static final SyncSwitchListener INSTANCE = new SyncSwitchListener();

    public static CompoundButton.OnCheckedChangeListener create() {
        return INSTANCE;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BackupRestoreActivity.setAutoSyncEnabled(isChecked);
    }
}
