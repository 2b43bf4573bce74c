/*
 * Singleton RxJava Consumer that casts each emitted value to Boolean and passes it to
 * ChapterDownloadTaskRunner.onUnsafePageUrlsSubmitted; other types throw ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.ChapterDownloadTaskRunner;
import io.reactivex.functions.Consumer;

public final class ChapterBooleanConsumerA implements Consumer {
   public static final ChapterBooleanConsumerA INSTANCE = new ChapterBooleanConsumerA();

   @Override
   public final void accept(Object value) {
      ChapterDownloadTaskRunner.onUnsafePageUrlsSubmitted((Boolean)value);
   }
}
