/*
 * Stateless singleton RxJava Function that casts each input to PageDescriptor and returns whatever
 * ChapterDownloadTaskRunner.toRequest builds from it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.ChapterDownloadTaskRunner;
import io.reactivex.functions.Function;

public final class ChapterTaskMapper implements Function {
   public static final ChapterTaskMapper INSTANCE = new ChapterTaskMapper();

   @Override
   public final Object apply(Object descriptor) {
      return ChapterDownloadTaskRunner.toRequest((PageDescriptor)descriptor);
   }
}
