/*
 * Singleton RxJava Consumer that casts each received error to Throwable and forwards it to the
 * Throwable overload of BackgroundService.discardSignal.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

public final class BackgroundErrorConsumerC implements Consumer {
   public static final BackgroundErrorConsumerC INSTANCE = new BackgroundErrorConsumerC();

   @Override
   public final void accept(Object error) {
      BackgroundService.discardSignal((Throwable)error);
   }
}
