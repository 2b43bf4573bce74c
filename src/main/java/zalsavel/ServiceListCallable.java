/*
 * Stores a DownloadHandler, an Android Service, an int start id and a List, and passes them to
 * DownloadHandler.pauseMangas when call() runs; the list is held by reference, not copied.
 */
package zalsavel;

import android.app.Service;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import java.util.List;
import java.util.concurrent.Callable;

public final class ServiceListCallable implements Callable {
   private final DownloadHandler handler;
   private final Service service;
   private final int startId;
   private final List list;

   public ServiceListCallable(DownloadHandler handler, Service service, int startId, List list) {
      this.handler = handler;
      this.service = service;
      this.startId = startId;
      this.list = list;
   }

   @Override
   public final Object call() {
      return DownloadHandler.pauseMangas(this.handler, this.service, this.startId, this.list);
   }
}
