/*
 * Dialog button listener that carries an AdminPageActivity and an isApiChanged flag, both fixed at
 * construction. On each press it forwards them, with the dialog and the pressed button index, to
 * AdminPageActivity.onRestartDialogClick.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.business_test.AdminPageActivity;

public final class AdminPageDialogClickListener implements DialogInterface.OnClickListener {
    private final AdminPageActivity activity;
    private final boolean isApiChanged;

    public AdminPageDialogClickListener(AdminPageActivity adminPageActivity, boolean isApiChanged) {
        this.activity = adminPageActivity;
        this.isApiChanged = isApiChanged;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AdminPageActivity.onRestartDialogClick(this.activity, this.isApiChanged, dialogInterface, which);
    }
}
