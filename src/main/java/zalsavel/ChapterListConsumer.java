/*
 * Holds a ChapterDownloadTaskRunner and passes each emitted List, cast without element checks, to
 * ChapterDownloadTaskRunner.onPageUrlsRetrieved along with that runner; a non-List emission throws
 * ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.ChapterDownloadTaskRunner;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class ChapterListConsumer implements Consumer {
   private final ChapterDownloadTaskRunner runner;

   public ChapterListConsumer(ChapterDownloadTaskRunner runner) {
      this.runner = runner;
   }

   @Override
   public final void accept(Object list) {
      ChapterDownloadTaskRunner.onPageUrlsRetrieved(this.runner, (List)list);
   }
}
