package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Captures the handler, list and flag up front so runPersistTasks runs only when call() is
 * invoked.
 */
public final class DownloadListCallable implements Callable {
   private final DownloadHandler handler;
   private final List list;
   private final boolean useFlag;

   public DownloadListCallable(DownloadHandler handler, List list, boolean useFlag) {
      this.handler = handler;
      this.list = list;
      this.useFlag = useFlag;
   }

   @Override
   public final Object call() {
      return DownloadHandler.runPersistTasks(this.handler, this.list, this.useFlag);
   }
}
