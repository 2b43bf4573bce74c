/*
 * Binds a DownloadHandler and a boolean so each emitted List is passed with them to
 * DownloadHandler.persistTasksAsync, whose return value becomes the mapped result.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import io.reactivex.functions.Function;
import java.util.List;

public final class DownloadListFunction implements Function {
   private final DownloadHandler handler;
   private final boolean force;

   public DownloadListFunction(DownloadHandler handler, boolean force) {
      this.handler = handler;
      this.force = force;
   }

   @Override
   public final Object apply(Object list) {
      return DownloadHandler.persistTasksAsync(this.handler, this.force, (List)list);
   }
}
