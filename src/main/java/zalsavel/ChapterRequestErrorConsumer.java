/*
 * Binds a ChapterDownloadTaskRunner and the Request being processed, so that any error delivered
 * to accept is cast to Throwable and reported through ChapterDownloadTaskRunner.onRequestFailed
 * together with that same runner and request.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.ChapterDownloadTaskRunner;
import com.zalsavel.mangarock.android.lib.downloads.Request;
import io.reactivex.functions.Consumer;

public final class ChapterRequestErrorConsumer implements Consumer {
   private final ChapterDownloadTaskRunner runner;
   private final Request request;

   public ChapterRequestErrorConsumer(ChapterDownloadTaskRunner runner, Request request) {
      this.runner = runner;
      this.request = request;
   }

   @Override
   public final void accept(Object error) {
      ChapterDownloadTaskRunner.onRequestFailed(this.runner, this.request, (Throwable)error);
   }
}
