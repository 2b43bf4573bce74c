package zalsavel;

import android.content.DialogInterface;

/**
 * Stateless shared dismiss listener; forwards the dismissed dialog to
 * InitialSyncHelper.onSignInWarningDismissed.
 */
final class DialogDismissListener4 implements DialogInterface.OnDismissListener {
    public static final DialogDismissListener4 INSTANCE = new DialogDismissListener4();

    public DialogDismissListener4() {
    }

    @Override
    public final void onDismiss(final DialogInterface it) {
        InitialSyncHelper.onSignInWarningDismissed(it);
    }
}
