/*
 * Singleton RxJava Consumer that casts each error it receives to Throwable and forwards it to the
 * Throwable overload of BackgroundService.discardFlag.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

public final class BackgroundErrorConsumerE implements Consumer {
   public static final BackgroundErrorConsumerE INSTANCE = new BackgroundErrorConsumerE();

   @Override
   public final void accept(Object error) {
      BackgroundService.discardFlag((Throwable)error);
   }
}
