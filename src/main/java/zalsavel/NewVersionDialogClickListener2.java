/*
 * Shared, stateless dialog click listener that forwards the dialog and the pressed button index
 * unchanged to NewVersionActivity.onDialogOkClicked.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.newversion.NewVersionActivity;

public final class NewVersionDialogClickListener2 implements DialogInterface.OnClickListener {
    public static final NewVersionDialogClickListener2 instance = new NewVersionDialogClickListener2();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NewVersionActivity.onDialogOkClicked(dialogInterface, i);
    }
}
