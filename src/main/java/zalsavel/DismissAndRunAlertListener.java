/*
 * On a dialog button click, dismisses the clicked dialog and then runs the stored action unless it
 * is null; dismissal does not fire that dialog's cancel listener.
 */
package zalsavel;

import android.content.DialogInterface;

final class DismissAndRunAlertListener implements DialogInterface.OnClickListener {
    private final Runnable onDone;

    public DismissAndRunAlertListener( Runnable onDone) {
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
