/*
 * Dismisses whichever dialog reports the button click, ignoring the button index, then runs the
 * stored action if one was given; that dialog's cancel listener is not triggered.
 */
package zalsavel;

import android.content.DialogInterface;

public final class DismissAndRunDialogListener implements DialogInterface.OnClickListener {
    private final Runnable onDone;

    public DismissAndRunDialogListener(Runnable onDone) {
        this.onDone = onDone;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Runnable intAction = onDone;

        dialog.dismiss();

        if (intAction != null) {
            intAction.run();
        }
    }
}
