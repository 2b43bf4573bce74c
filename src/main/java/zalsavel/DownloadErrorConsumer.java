package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import io.reactivex.functions.Consumer;

/**
 * Holds no state, so the single INSTANCE can be shared by every subscription.
 */
public final class DownloadErrorConsumer implements Consumer {
   public static final DownloadErrorConsumer INSTANCE = new DownloadErrorConsumer();

   @Override
   public final void accept(Object error) {
      DownloadHandler.ignoreThrowable2((Throwable)error);
   }
}
