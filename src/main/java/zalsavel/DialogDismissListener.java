package zalsavel;

import android.content.DialogInterface;

/**
 * Stateless shared dismiss listener; forwards the dismissed dialog to
 * InitialSyncHelper.onRequestFailedDismissed.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    public DialogDismissListener() {
    }

    @Override
    public final void onDismiss(final DialogInterface it) {
        InitialSyncHelper.onRequestFailedDismissed(it);
    }
}
