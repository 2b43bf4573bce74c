/*
 * Runs the stored Runnable whenever the dialog it is attached to is cancelled; a null Runnable
 * makes cancellation do nothing here.
 */
package zalsavel;

import android.content.DialogInterface;

final class CancelRunListener implements DialogInterface.OnCancelListener {
    private final Runnable onDone;

    public CancelRunListener( Runnable onDone) {
        this.onDone = onDone;
    }

    @Override public final void onCancel(DialogInterface dialog) {
        Runnable intAction = onDone;

        if (intAction != null) {
            intAction.run();
        }
    }
}
