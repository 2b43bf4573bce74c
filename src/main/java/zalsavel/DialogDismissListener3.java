package zalsavel;

import android.content.DialogInterface;

/**
 * Public, with an implicit constructor; forwards each dismissed dialog to onDeleteWarningDismissed.
 */
public final class DialogDismissListener3 implements DialogInterface.OnDismissListener {
    public static final DialogDismissListener3 INSTANCE = new DialogDismissListener3();
    @Override
    public final void onDismiss(final DialogInterface it) {
        InitialSyncHelper.onDeleteWarningDismissed(it);
    }
}
