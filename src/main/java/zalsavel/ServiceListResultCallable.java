/*
 * Stores a DownloadHandler, an Android Service, an int start id and a List, then passes them to
 * DownloadHandler.deleteMangas when call() runs; the list is held by reference, so later changes
 * are seen.
 */
package zalsavel;

import android.app.Service;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import java.util.List;
import java.util.concurrent.Callable;

public final class ServiceListResultCallable implements Callable {
   private final DownloadHandler handler;
   private final Service service;
   private final int startId;
   private final List list;

   public ServiceListResultCallable(DownloadHandler handler, Service service, int startId, List list) {
      this.handler = handler;
      this.service = service;
      this.startId = startId;
      this.list = list;
   }

   @Override
   public final Object call() {
      return DownloadHandler.deleteMangas(this.handler, this.service, this.startId, this.list);
   }
}
