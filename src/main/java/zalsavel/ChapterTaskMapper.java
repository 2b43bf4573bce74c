package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.ChapterDownloadTaskRunner;

/**
 * Stateless singleton mapping each PageDescriptor through mapPageDescriptor; other inputs fail the
 * cast.
 */
public final class ChapterTaskMapper implements Function2 {
   public static final ChapterTaskMapper INSTANCE = new ChapterTaskMapper();

   @Override
   public final Object apply(Object descriptor) {
      return ChapterDownloadTaskRunner.mapPageDescriptor((PageDescriptor)descriptor);
   }
}
