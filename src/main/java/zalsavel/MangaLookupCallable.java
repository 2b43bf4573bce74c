package zalsavel;

import java.util.concurrent.Callable;

/**
 * Defers markExpiredAutoDeletes for the captured manga id until call() is invoked.
 */
public final class MangaLookupCallable implements Callable {
   private final DownloadManager owner;
   private final int index;

   public MangaLookupCallable(DownloadManager owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   @Override
   public final Object call() {
      return DownloadManager.markExpiredAutoDeletes(this.owner, this.index);
   }
}
