/*
 * Captures a ChapterDownloadTaskRunner so that every error given to accept is cast to Throwable
 * and passed, with that runner, to ChapterDownloadTaskRunner.onSafePageUrlsSubmitFailed.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.ChapterDownloadTaskRunner;
import io.reactivex.functions.Consumer;

public final class ChapterErrorConsumerB implements Consumer {
   private final ChapterDownloadTaskRunner runner;

   public ChapterErrorConsumerB(ChapterDownloadTaskRunner runner) {
      this.runner = runner;
   }

   @Override
   public final void accept(Object error) {
      ChapterDownloadTaskRunner.onSafePageUrlsSubmitFailed(this.runner, (Throwable)error);
   }
}
