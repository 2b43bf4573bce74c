/*
 * Forwards each dialog button click, with the clicked dialog and button index, to
 * DialogHelper.handleContextClick along with the Context captured at construction.
 */
package zalsavel;

import android.content.Context;
import android.content.DialogInterface;

final class ContextClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    public ContextClickListener(Context context) {
        this.context = context;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        DialogHelper.handleContextClick(context, dialog, which);
    }
}
