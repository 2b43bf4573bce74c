/*
 * Stores a DownloadHandler, an Android Service and an int start id, and forwards them to
 * DownloadHandler.enqueueInBackground when call() is invoked, returning that method's result
 * unchanged.
 */
package zalsavel;

import android.app.Service;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import java.util.concurrent.Callable;

public final class ServiceHandlerCallable implements Callable {
   private final DownloadHandler handler;
   private final Service service;
   private final int startId;

   public ServiceHandlerCallable(DownloadHandler handler, Service service, int startId) {
      this.handler = handler;
      this.service = service;
      this.startId = startId;
   }

   @Override
   public final Object call() {
      return DownloadHandler.enqueueInBackground(this.handler, this.service, this.startId);
   }
}
