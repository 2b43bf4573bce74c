/*
 * Binds a ChapterDownloadTaskRunner and a Request so that each RequestWorker.RequestResult
 * delivered to accept is passed, along with both, to ChapterDownloadTaskRunner.onRequestSuccess. A
 * value of any other type fails the cast with ClassCastException before the runner is called.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.ChapterDownloadTaskRunner;
import com.zalsavel.mangarock.android.lib.downloads.Request;
import com.zalsavel.mangarock.android.lib.downloads.RequestWorker;
import io.reactivex.functions.Consumer;

public final class ChapterRequestWorkerConsumer implements Consumer {
   private final ChapterDownloadTaskRunner runner;
   private final Request request;

   public ChapterRequestWorkerConsumer(ChapterDownloadTaskRunner runner, Request request) {
      this.runner = runner;
      this.request = request;
   }

   @Override
   public final void accept(Object result) {
      ChapterDownloadTaskRunner.onRequestSuccess(this.runner, this.request, (RequestWorker.RequestResult)result);
   }
}
