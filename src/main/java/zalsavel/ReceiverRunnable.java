/*
 * Runnable that carries a DownloadReceiver's onReceive arguments to another thread and calls
 * DownloadReceiver.handleReceive with them. The PendingResult is passed along so the broadcast can
 * be finished after onReceive has returned.
 */
package zalsavel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.lib.downloads.DownloadReceiver;

public final class ReceiverRunnable implements Runnable {
    private final DownloadReceiver receiver;
    private final Context context;
    private final Intent intent;
    private final BroadcastReceiver.PendingResult pendingResult;

    public ReceiverRunnable(DownloadReceiver downloadReceiver, Context context, Intent intent, BroadcastReceiver.PendingResult pendingResult) {
        this.receiver = downloadReceiver;
        this.context = context;
        this.intent = intent;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void run() {
        DownloadReceiver.handleReceive(this.receiver, this.context, this.intent, this.pendingResult);
    }
}
