package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

/**
 * View click listener that hands each click, with the clicked view, to the activity's static
 * onRetryClick for the activity held since construction.
 */
public final class BackupRestoreClickListener2 implements View.OnClickListener {

    private final BackupRestoreNewActivity activity;

    public BackupRestoreClickListener2(BackupRestoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BackupRestoreNewActivity.onRetryClick(activity, view);
    }

}
