package zalsavel;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancel on the rock-change error dialog: ends the flow with onDismiss.
 */
final class RefundCancelClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final MangaAvailabilityDialogs.DialogResultListener callback;

    public RefundCancelClickListener(Activity activity, MangaAvailabilityDialogs.DialogResultListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MangaAvailabilityDialogs.onRefundErrorCancelled(activity, callback, dialog, which);
    }
}
