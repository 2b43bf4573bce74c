/*
 * Dialog button listener that routes the click, with the dialog and the pressed button index, to
 * CustomWebBetaActivity's static onErrorDialogClosed handler for the activity captured at
 * construction.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebBetaActivity;

@SuppressWarnings({"CodeBlock2Expr", "Convert2Lambda", "RedundantCast", "unused"})
public final class CustomWebBetaDialogClickListener implements DialogInterface.OnClickListener {

    private final CustomWebBetaActivity activity;

    public CustomWebBetaDialogClickListener(CustomWebBetaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CustomWebBetaActivity.onErrorDialogClosed(activity, dialog, which);
    }
}
