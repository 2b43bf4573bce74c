/*
 * Stateless singleton Consumer that casts every emitted value to Boolean and forwards it to
 * ChapterDownloadTaskRunner.onSafePageUrlsSubmitted; non-Boolean values fail the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.ChapterDownloadTaskRunner;
import io.reactivex.functions.Consumer;

public final class ChapterBooleanConsumerB implements Consumer {
   public static final ChapterBooleanConsumerB INSTANCE = new ChapterBooleanConsumerB();

   @Override
   public final void accept(Object value) {
      ChapterDownloadTaskRunner.onSafePageUrlsSubmitted((Boolean)value);
   }
}
