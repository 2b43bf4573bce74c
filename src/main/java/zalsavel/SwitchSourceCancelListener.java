/*
 * Runs the stored callback when its dialog is cancelled, including through a cancel() call from a
 * button; a null callback makes cancellation a no-op here.
 */
package zalsavel;

import android.content.DialogInterface;

final class SwitchSourceCancelListener implements DialogInterface.OnCancelListener {
    private final Runnable onDone;

    public SwitchSourceCancelListener( Runnable onDone) {
        this.onDone = onDone;
    }

    @Override public final void onCancel(DialogInterface dialog) {
        Runnable intAction = onDone;

        if (intAction != null) {
            intAction.run();
        }
    }
}
