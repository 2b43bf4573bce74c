/*
 * Lets an RxJava stream end in TroubleShooterActivity.ignoreDownloadTask by adapting that static
 * method to the Consumer interface.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

final public class DownloadTaskConsumer2 implements Consumer {

    /**
     * One shared stateless instance; it passes each emitted DownloadTask to
     * TroubleShooterActivity.ignoreDownloadTask.
     */
    final public static DownloadTaskConsumer2 INSTANCE = new DownloadTaskConsumer2();

    @Override
    final public void accept(Object downloadTask) {
        // An untyped Consumer receives Object, so any emitted item that is not a DownloadTask
        // throws ClassCastException here.
        TroubleShooterActivity.ignoreDownloadTask((DownloadTask) downloadTask);
    }

}
