/*
 * Singleton RxJava Consumer that casts each received error to Throwable and passes it to the
 * Throwable overload of BackgroundService.discardResult.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

public final class BackgroundErrorConsumerA implements Consumer {
   public static final BackgroundErrorConsumerA INSTANCE = new BackgroundErrorConsumerA();

   @Override
   public final void accept(Object error) {
      BackgroundService.discardResult((Throwable)error);
   }
}
