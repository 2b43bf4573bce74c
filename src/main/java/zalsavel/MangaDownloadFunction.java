/*
 * Captures a DownloadHandler, an Android Service and seven further values so that, when a Manga
 * reaches apply, DownloadHandler.createDownloadTasks runs with every stored value followed by that
 * manga, and its return value becomes the mapped result. Both lists are held by reference, so
 * changes made to them before apply runs are seen by the call.
 */
package zalsavel;

import android.app.Service;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import io.reactivex.functions.Function;
import java.util.List;

public final class MangaDownloadFunction implements Function {
   private final DownloadHandler handler;
   private final int pageIndex;
   private final Service service;
   private final int flags;
   private final boolean enabled;
   private final int count;
   private final List list;
   private final List secondList;
   private final boolean secondFlag;

   public MangaDownloadFunction(DownloadHandler handler, int pageIndex, Service service, int flags, boolean enabled, int count, List list, List secondList, boolean secondFlag) {
      this.handler = handler;
      this.pageIndex = pageIndex;
      this.service = service;
      this.flags = flags;
      this.enabled = enabled;
      this.count = count;
      this.list = list;
      this.secondList = secondList;
      this.secondFlag = secondFlag;
   }

   @Override
   public final Object apply(Object manga) {
      // The emitted object is cast to Manga here; any other type throws ClassCastException before
      // the handler is reached.
      return DownloadHandler.createDownloadTasks(this.handler, this.pageIndex, this.service, this.flags, this.enabled, this.count, this.list, this.secondList, this.secondFlag, (Manga)manga);
   }
}
