package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.ChapterDownloadTaskRunner;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import io.reactivex.functions.Consumer;

/**
 * Binds the runner so each emitted DownloadTask reaches saveTaskStatus; other types fail the cast.
 */
public final class DownloadTaskConsumer implements Consumer {
   private final ChapterDownloadTaskRunner runner;

   public DownloadTaskConsumer(ChapterDownloadTaskRunner runner) {
      this.runner = runner;
   }

   @Override
   public final void accept(Object task) {
      ChapterDownloadTaskRunner.saveTaskStatus(this.runner, (DownloadTask)task);
   }
}
