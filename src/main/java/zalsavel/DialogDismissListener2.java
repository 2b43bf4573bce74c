package zalsavel;

import android.content.DialogInterface;

/**
 * Stateless shared dismiss listener; forwards the dismissed dialog to
 * InitialSyncHelper.onRequestSentDismissed.
 */
final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    public static final DialogDismissListener2 INSTANCE = new DialogDismissListener2();

    public DialogDismissListener2() {
    }

    @Override
    public final void onDismiss(final DialogInterface it) {
        InitialSyncHelper.onRequestSentDismissed(it);
    }
}
