package zalsavel;

import android.content.DialogInterface;

/**
 * Forwards retry dialog clicks, including which button was clicked, to
 * InitialSyncHelper.onRetryClick for the captured owner.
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
