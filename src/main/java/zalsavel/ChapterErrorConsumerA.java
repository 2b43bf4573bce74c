/*
 * Captures a ChapterDownloadTaskRunner so that every error given to accept is cast to Throwable
 * and passed, with that runner, to ChapterDownloadTaskRunner.onUnsafePageUrlsSubmitFailed.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.ChapterDownloadTaskRunner;
import io.reactivex.functions.Consumer;

public final class ChapterErrorConsumerA implements Consumer {
   private final ChapterDownloadTaskRunner runner;

   public ChapterErrorConsumerA(ChapterDownloadTaskRunner runner) {
      this.runner = runner;
   }

   @Override
   public final void accept(Object error) {
      ChapterDownloadTaskRunner.onUnsafePageUrlsSubmitFailed(this.runner, (Throwable)error);
   }
}
