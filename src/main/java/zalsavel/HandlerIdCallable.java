/*
 * Defers DownloadHandler.startManualDownload with the captured handler and int until call() runs,
 * returning its result on whichever thread invokes call().
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import java.util.concurrent.Callable;

public final class HandlerIdCallable implements Callable {
   private final DownloadHandler handler;
   private final int count;

   public HandlerIdCallable(DownloadHandler handler, int count) {
      this.handler = handler;
      this.count = count;
   }

   @Override
   public final Object call() {
      return DownloadHandler.startManualDownload(this.handler, this.count);
   }
}
