package zalsavel;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

/**
 * Button listener of a message dialog fragment: the button closes the dialog.
 */
public final class ConfirmDialogNegativeListeners implements DialogInterface.OnClickListener {
    private final DialogFragment fragment;

    private ConfirmDialogNegativeListeners(DialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(DialogFragment fragment) {
        return new ConfirmDialogNegativeListeners(fragment);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.dismiss();
    }
}
