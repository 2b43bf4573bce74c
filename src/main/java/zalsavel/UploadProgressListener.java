/*
 * Forwards each upload progress value to the UI thread as an UpdateProgressRunnable, but only when
 * the context is a BaseActivity; for any other context the progress is dropped.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

final class UploadProgressListener implements TransferListeners.ProgressListener {
    private final Context context;

    public UploadProgressListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onProgress(long progress) {
        if (this.context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) this.context;
            activity.runOnUiThread(new UpdateProgressRunnable(activity, this.context, progress));
        }
    }
}
