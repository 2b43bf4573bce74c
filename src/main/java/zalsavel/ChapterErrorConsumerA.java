package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.ChapterDownloadTaskRunner;

/**
 * Routes errors to handleError on the bound runner; non-Throwable input fails the cast.
 */
public final class ChapterErrorConsumerA implements Consumer2 {
   private final ChapterDownloadTaskRunner runner;

   public ChapterErrorConsumerA(ChapterDownloadTaskRunner runner) {
      this.runner = runner;
   }

   @Override
   public final void accept(Object error) {
      ChapterDownloadTaskRunner.handleError(this.runner, (Throwable)error);
   }
}
