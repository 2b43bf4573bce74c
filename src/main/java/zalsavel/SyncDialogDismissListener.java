/*
 * Shared stateless listener that forwards each dialog dismissal, passing the dialog itself, to
 * InitialSyncHelper.onPermissionDialogDismissed.
 */
package zalsavel;

import android.content.DialogInterface;

final class SyncDialogDismissListener implements DialogInterface.OnDismissListener {
    public static final SyncDialogDismissListener INSTANCE = new SyncDialogDismissListener();

    public SyncDialogDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        InitialSyncHelper.onPermissionDialogDismissed(dialogInterface);
    }
}
