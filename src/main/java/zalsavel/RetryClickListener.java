package zalsavel;

import android.content.DialogInterface;

/**
 * Forwards the permission dialog's Continue click, including which button was clicked, to
 * InitialSyncHelper.onPermissionContinue for the captured owner.
 */
final class RetryClickListener implements DialogInterface.OnClickListener {
    private final InitialSyncHelper owner;

    public RetryClickListener(InitialSyncHelper initialSyncHelper) {
        this.owner = initialSyncHelper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        InitialSyncHelper.onPermissionContinue(this.owner, dialogInterface, which);
    }
}
