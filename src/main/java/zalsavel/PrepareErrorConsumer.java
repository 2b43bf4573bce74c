/*
 * Handles a failure of the download preparation stream: it logs the error, undoes the loading
 * state, then shows an error dialog offering Cancel and Retry. Retry rebuilds the whole flow
 * through PrepareRetryClickListener with the same ids, runnable and flag.
 */
package zalsavel;

import android.content.Context;

import android.support.v7.app.AlertDialog;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

final class PrepareErrorConsumer implements Consumer {
    private final DownloadHelper2 helper;

    private final Context context;

    private final int primaryId;

    private final int secondaryId;

    private final Runnable runnable;

    private final boolean flag;

    public PrepareErrorConsumer(DownloadHelper2 helper, Context context, int primaryId,
            int secondaryId, Runnable runnable, boolean flag) {
        this.helper = helper;
        this.context = context;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.runnable = runnable;
        this.flag = flag;
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        DownloadHelper2.log.error(error, "Prepare data for download error");
        boolean isActivity = context instanceof BaseActivity;
        if (isActivity) {
            BaseActivity activity = (BaseActivity) context;
            // Progress dismissal and the orientation reset are skipped once the activity is
            // finishing; the error dialog below is built either way.
            if (!activity.isFinishing()) {
                DialogHelper.dismissProgressDialog();
                activity.setRequestedOrientation(activity.initOrientation);
            }
        }

        AlertDialog.Builder builder = ErrorDialogBuilder.buildErrorDialog(context, error, 0, 0);
        builder.setCancelable(true);
        // The Cancel label goes on the positive button with no listener, so it only closes the
        // dialog; Retry sits on the negative button.
        builder.setPositiveButton(builder.getContext().getText(com.zalsavel.mangarock.android.app.R.string.common_Cancel), null);
        PrepareRetryClickListener retryListener =
                new PrepareRetryClickListener(helper, context, primaryId, secondaryId, runnable, flag);
        builder.setNegativeButton(builder.getContext().getText(R.string.common_Retry), retryListener);
        builder.show();
    }
}
