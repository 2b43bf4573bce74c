/*
 * Shared stateless listener that forwards any dialog dismissal, with the dismissed dialog, to
 * InitialSyncHelper.onSyncFailDismissed.
 */
package zalsavel;

import android.content.DialogInterface;

final class DialogDismissHandler implements DialogInterface.OnDismissListener {
    public static final DialogDismissHandler INSTANCE = new DialogDismissHandler();

    public DialogDismissHandler() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        InitialSyncHelper.onSyncFailDismissed(dialogInterface);
    }
}
