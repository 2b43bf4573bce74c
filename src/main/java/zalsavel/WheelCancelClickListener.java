/*
 * Dialog button listener that forwards the dialog and the pressed button to
 * WheelActivity.openAccountScreen, along with the activity captured when the listener was made.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelCancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WheelActivity.openAccountScreen(this.activity, dialog, which);
    }

    public WheelCancelClickListener(WheelActivity activity) {
        this.activity = activity;
    }

    private final WheelActivity activity;
}
