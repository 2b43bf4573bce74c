package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Defers deleteChapters until call(); the list is held by reference, not copied.
 */
public final class MangaListCallable implements Callable {
   private final DownloadManager owner;
   private final List list;
   private final int index;

   public MangaListCallable(DownloadManager owner, List list, int index) {
      this.owner = owner;
      this.list = list;
      this.index = index;
   }

   @Override
   public final Object call() {
      return DownloadManager.deleteChapters(this.owner, this.list, this.index);
   }
}
