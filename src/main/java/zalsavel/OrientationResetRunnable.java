/*
 * Run with a BaseActivity context, it closes the progress dialog, restores the activity's initial
 * orientation, then posts the done HUD; any other context does nothing.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

final class OrientationResetRunnable implements Runnable {
    private final Context context;

    public OrientationResetRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        if (this.context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) this.context;
            // A finishing activity skips the dialog and orientation work, but the HUD is still
            // posted below.
            if (!activity.isFinishing()) {
                DialogHelper.dismissProgressDialog();
                activity.setRequestedOrientation(activity.initOrientation);
            }
            activity.runOnUiThread(new ShowCheckHudRunnable(activity));
        }
    }
}
