/*
 * Captures a ChapterDownloadTaskRunner so that run(), which receives no value, calls
 * ChapterDownloadTaskRunner.onPageUrlRetrieveCompleted with that runner.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.ChapterDownloadTaskRunner;
import io.reactivex.functions.Action;

public final class ChapterTaskRunnerAction implements Action {
   private final ChapterDownloadTaskRunner runner;

   public ChapterTaskRunnerAction(ChapterDownloadTaskRunner runner) {
      this.runner = runner;
   }

   @Override
   public final void run() {
      ChapterDownloadTaskRunner.onPageUrlRetrieveCompleted(this.runner);
   }
}
