/*
 * Runs on the positive button of the reset dialog and passes a CloudAccountLauncher to
 * ParseInitializer.subscribe.
 */
package zalsavel;

import android.content.Context;
import android.content.DialogInterface;

final class ResetAccountClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    public ResetAccountClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the button index are ignored, so any click routed here starts the same
        // flow.
        ParseInitializer.subscribe(new CloudAccountLauncher(context));
    }

}
