package zalsavel;

import java.util.concurrent.Callable;

/**
 * Passes start and end on unchanged; no range check happens before forceDownloadChapter receives
 * them.
 */
public final class MangaRangeCallable implements Callable {
   private final DownloadManager owner;
   private final int start;
   private final int end;

   public MangaRangeCallable(DownloadManager owner, int start, int end) {
      this.owner = owner;
      this.start = start;
      this.end = end;
   }

   @Override
   public final Object call() {
      return DownloadManager.forceDownloadChapter(this.owner, this.start, this.end);
   }
}
