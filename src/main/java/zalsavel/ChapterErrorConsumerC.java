/*
 * Captures a ChapterDownloadTaskRunner so that every error given to accept is cast to Throwable
 * and passed, with that runner, to ChapterDownloadTaskRunner.onPageUrlRetrieveFailed.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.ChapterDownloadTaskRunner;
import io.reactivex.functions.Consumer;

public final class ChapterErrorConsumerC implements Consumer {
   private final ChapterDownloadTaskRunner runner;

   public ChapterErrorConsumerC(ChapterDownloadTaskRunner runner) {
      this.runner = runner;
   }

   @Override
   public final void accept(Object error) {
      ChapterDownloadTaskRunner.onPageUrlRetrieveFailed(this.runner, (Throwable)error);
   }
}
