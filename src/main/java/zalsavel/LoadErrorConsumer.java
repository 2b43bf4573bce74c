/*
 * Rx error consumer passed by checkLicenseStatus: on a BaseActivity it ends the loading dialog and
 * restores initOrientation, then reports the stored position to the listener.
 */
package zalsavel;

import android.app.Activity;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

final class LoadErrorConsumer implements Consumer {

    public LoadErrorConsumer(final Activity activity, final MangaAvailabilityDialogs.DialogResultListener listener, final int position) {
        this.activity = activity;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void accept(final Object o) {
        if (activity instanceof BaseActivity) {
            BaseActivity base = (BaseActivity) activity;
            // Dismissal and the first orientation restore are skipped for an activity that is
            // already finishing.
            if (!base.isFinishing()) {
                DialogHelper.dismissProgressDialog();
                base.setRequestedOrientation(base.initOrientation);
            }
            ((BaseActivity) activity).setRequestedOrientation(((BaseActivity) activity).initOrientation);
        }
        // The error value is not read; a failure still reports onResult(position), the same call
        // onLicenseStatusLoaded makes for a loaded value.
        listener.onResult(position);
    }

    private final Activity activity;
    private final MangaAvailabilityDialogs.DialogResultListener listener;
    private final int position;

}
