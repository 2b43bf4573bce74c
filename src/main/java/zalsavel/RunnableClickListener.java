/*
 * Wraps a Runnable as a dialog button listener; a click runs it, and a null Runnable makes the
 * click do nothing.
 */
package zalsavel;

import android.content.DialogInterface;

public final class RunnableClickListener implements DialogInterface.OnClickListener {
    private final Runnable action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Runnable runnable = this.action;
        if (runnable != null) {
            runnable.run();
        }

    }

    public RunnableClickListener(Runnable action) {
        this.action = action;
    }
}
