/*
 * Calls DownloadHelper2.startDownload again with the stored ids, runnable and flag when the error
 * dialog's Retry button is clicked.
 */
package zalsavel;

import android.content.Context;
import android.content.DialogInterface;

final class PrepareRetryClickListener implements DialogInterface.OnClickListener {
    private final DownloadHelper2 helper;

    private final Context context;

    private final int primaryId;

    private final int secondaryId;

    private final Runnable runnable;

    private final boolean flag;


    public PrepareRetryClickListener(DownloadHelper2 helper, Context context, int primaryId, int secondaryId,
            Runnable runnable, boolean flag) {
        this.helper = helper;
        this.context = context;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.runnable = runnable;
        this.flag = flag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // extraId, title and message are not kept, so the retried flow passes 0 and nulls on to
        // PrepareDataConsumer and the chapter dialog.
        helper.startDownload(context, primaryId, secondaryId, runnable, flag, 0, null, null);
    }
}
