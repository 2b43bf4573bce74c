/*
 * Dialog click listener that hands the dialog and the button index to WheelActivity.finishOnClick,
 * together with the activity it was built with.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WheelActivity.finishOnClick(this.activity, dialog, which);
    }

    public WheelDialogClickListener(WheelActivity activity) {
        this.activity = activity;
    }

    private final WheelActivity activity;
}
