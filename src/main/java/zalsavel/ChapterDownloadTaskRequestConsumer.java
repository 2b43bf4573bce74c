/*
 * Binds a ChapterDownloadTaskRunner and a Request so that each DownloadTask passed to accept
 * reaches the runner's static saveRequestStatus together with both. An emission of another type
 * fails the cast with ClassCastException, and the bound Request is held by reference.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.ChapterDownloadTaskRunner;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.downloads.Request;
import io.reactivex.functions.Consumer;

public final class ChapterDownloadTaskRequestConsumer implements Consumer {
   private final ChapterDownloadTaskRunner runner;
   private final Request request;

   public ChapterDownloadTaskRequestConsumer(ChapterDownloadTaskRunner runner, Request request) {
      this.runner = runner;
      this.request = request;
   }

   @Override
   public final void accept(Object task) {
      ChapterDownloadTaskRunner.saveRequestStatus(this.runner, this.request, (DownloadTask)task);
   }
}
