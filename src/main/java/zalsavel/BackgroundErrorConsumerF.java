/*
 * Stateless singleton Consumer that casts every received error to Throwable and hands it to the
 * Throwable overload of BackgroundService.discardValue.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

public final class BackgroundErrorConsumerF implements Consumer {
   public static final BackgroundErrorConsumerF INSTANCE = new BackgroundErrorConsumerF();

   @Override
   public final void accept(Object error) {
      BackgroundService.discardValue((Throwable)error);
   }
}
