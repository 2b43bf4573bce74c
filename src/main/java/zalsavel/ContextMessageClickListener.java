/*
 * Passes each dialog button click on to DialogHelper.handleContextMessageClick, adding the Context
 * and name string captured at construction to the dialog and button index it receives.
 */
package zalsavel;

import android.content.Context;
import android.content.DialogInterface;

final class ContextMessageClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final String name;

    public ContextMessageClickListener(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        DialogHelper.handleContextMessageClick(context, name, dialog, which);
    }
}
