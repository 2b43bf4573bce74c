package zalsavel;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

/**
 * Button listener of a message dialog fragment: the button closes the dialog.
 */
public final class InfoDialogListeners implements DialogInterface.OnClickListener {
    private final DialogFragment fragment;

    private InfoDialogListeners(DialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(DialogFragment fragment) {
        return new InfoDialogListeners(fragment);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.dismiss();
    }
}
