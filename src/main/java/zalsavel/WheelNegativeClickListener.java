/*
 * Dialog button listener that, on any click, passes the dialog and the pressed button index with
 * the stored activity to WheelActivity.finishOnDismiss.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelNegativeClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WheelActivity.finishOnDismiss(this.activity, dialog, which);
    }

    public WheelNegativeClickListener(WheelActivity activity) {
        this.activity = activity;
    }

    private final WheelActivity activity;
}
