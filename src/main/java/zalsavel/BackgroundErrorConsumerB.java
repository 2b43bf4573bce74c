/*
 * Stateless singleton Consumer that casts every error it receives to Throwable and hands it to the
 * Throwable overload of BackgroundService.discardOutcome.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

public final class BackgroundErrorConsumerB implements Consumer {
   public static final BackgroundErrorConsumerB INSTANCE = new BackgroundErrorConsumerB();

   @Override
   public final void accept(Object error) {
      BackgroundService.discardOutcome((Throwable)error);
   }
}
