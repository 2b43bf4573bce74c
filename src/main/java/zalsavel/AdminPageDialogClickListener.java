package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.business_test.AdminPageActivity;

/**
 * Carries the boolean chosen when the dialog was built and hands it, with the clicked button
 * index, to the activity.
 */
public final class AdminPageDialogClickListener implements DialogInterface.OnClickListener {
    private final AdminPageActivity activity;
    private final boolean flag;

    public AdminPageDialogClickListener(AdminPageActivity adminPageActivity, boolean z) {
        this.activity = adminPageActivity;
        this.flag = z;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AdminPageActivity.onRestartDialogClick(this.activity, this.flag, dialogInterface, i);
    }
}
